// Stand-in for Minecraft's Arrow, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Carries no potion effects, unlike Minecraft's Arrow.
 */
public class Arrow extends AbstractArrow {
    public static final EntityType<Arrow> TYPE = new EntityType<>("arrow", null, 0.5f, 0.5f);

    public Arrow(Level level, LivingEntity shooter) {
        super(TYPE, level, shooter);
    }
}
