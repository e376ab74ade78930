// Stand-in for Minecraft's PathNavigation, not the real one: on open flat ground the path is a straight
// line, walked a step a tick at the mob's speed; following an entity ends a block short of it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        destination = new Vec3(x, y, z);
        targetEntity = null;
        speedModifier = speed;
        // Always succeeds here; Minecraft returns false when no path is found.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        boolean started = m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        targetEntity = entity;
        return started;
    }

    public boolean m_26571_() {
        return destination == null;
    }

    public void m_26573_() {
        destination = null;
        targetEntity = null;
    }

    public void tick() {
        if (destination == null) {
            return;
        }
        if (targetEntity != null) {
            // The end follows the entity each tick here; Minecraft's path stays put until
            // recomputed.
            destination = targetEntity.m_20182_();
        }
        double dx = destination.f_82479_ - mob.m_20185_();
        double dz = destination.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double left = distance - (targetEntity != null ? 1.0 : 0.0);
        double speed = mob.getAttributeValue(Attributes.f_22279_) * speedModifier;
        if (distance > 0.0 && left > 0.0) {
            double step = Math.min(speed, left) / distance;
            mob.setPos(mob.m_20185_() + dx * step, mob.m_20186_(), mob.m_20189_() + dz * step);
        }
        if (left <= speed) {
            m_26573_();
        }
    }
}
