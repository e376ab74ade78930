// Stand-in for Minecraft's ZombieHorse, not the real one.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob here, while Minecraft's ZombieHorse extends AbstractHorse, with riding and
 * taming.
 */
public class ZombieHorse extends PathfinderMob {
    public ZombieHorse(EntityType<? extends ZombieHorse> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineAttributes() {
        super.defineAttributes();
        defineAttribute(Attributes.f_22276_, 15.0);
        defineAttribute(Attributes.f_22279_, 0.2);
    }
}
