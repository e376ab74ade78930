// Stand-in for Minecraft's Projectile, not the real one: it flies by its motion and falls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private final Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level, LivingEntity shooter) {
        super(type, level);
        this.owner = shooter;
        setPos(shooter.m_20185_(), shooter.getEyeY() - 0.1, shooter.m_20189_());
    }

    public Entity getOwner() {
        return owner;
    }

    /**
     * Sets the motion only, while Minecraft's shoot also turns yaw and pitch to match it.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize();
        double spread = 0.0075 * inaccuracy;
        setDeltaMovement(direction.add(m_217043_().nextGaussian() * spread, m_217043_().nextGaussian() * spread,
                m_217043_().nextGaussian() * spread).scale(velocity));
    }

    @Override
    public void tick() {
        Vec3 motion = getDeltaMovement();
        setPos(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // Every kind gets arrow drag and fall here, with no hit checks, unlike Minecraft.
        setDeltaMovement(motion.scale(0.99).add(0.0, -0.05, 0.0));
    }
}
