// Stand-in for Minecraft's LookControl, not the real one: the mob turns to the entity at once.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Ignores both turn limits.
     */
    public void m_24960_(Entity entity, float maxYRotChange, float maxXRotChange) {
        mob.m_21391_(entity, maxYRotChange, maxXRotChange);
    }
}
