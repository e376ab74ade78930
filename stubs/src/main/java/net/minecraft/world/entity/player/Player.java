// Stand-in for Minecraft's Player, not the real one.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public abstract class Player extends LivingEntity {
    /**
     * Takes only a level, while Minecraft's Player also needs a position, a rotation and a game
     * profile.
     */
    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    @Override
    protected void defineAttributes() {
        super.defineAttributes();
        defineAttribute(Attributes.f_22281_, 1.0);
        defineAttribute(Attributes.f_22283_, 4.0);
        defineAttribute(Attributes.f_22279_, 0.1);
        defineAttribute(ForgeMod.ENTITY_REACH.get(), 3.0);
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }
}
