// Stand-in for Minecraft's ThrownEnderpearl, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Landing teleports no one here, unlike Minecraft's pearl.
 */
public class ThrownEnderpearl extends Projectile {
    public static final EntityType<ThrownEnderpearl> TYPE = new EntityType<>("ender_pearl", null, 0.25f, 0.25f);

    public ThrownEnderpearl(Level level, LivingEntity shooter) {
        super(TYPE, level, shooter);
    }
}
