// Stand-in for Minecraft's MoveControl, not the real one: a strafe moves the mob once, relative to where it faces.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    private final Mob mob;
    private float strafeForwards;
    private float strafeRight;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24988_(float forward, float sideways) {
        strafeForwards = forward;
        strafeRight = sideways;
    }

    public void tick() {
        if (strafeForwards == 0.0f && strafeRight == 0.0f) {
            return;
        }
        double yaw = Math.toRadians(mob.getYRot());
        double speed = mob.getAttributeValue(Attributes.f_22279_);
        double dx = (-Math.sin(yaw) * strafeForwards - Math.cos(yaw) * strafeRight) * speed;
        double dz = (Math.cos(yaw) * strafeForwards - Math.sin(yaw) * strafeRight) * speed;
        // The position jumps with no collision here; Minecraft sets the mob's forward and sideways
        // input and lets its movement act on it.
        mob.setPos(mob.m_20185_() + dx, mob.m_20186_(), mob.m_20189_() + dz);
        strafeForwards = 0.0f;
        strafeRight = 0.0f;
    }
}
