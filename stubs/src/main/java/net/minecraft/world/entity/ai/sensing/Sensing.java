// Stand-in for Minecraft's Sensing, not the real one: the world has no blocks, so sight is only
// limited to the same level and 128 blocks.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean m_148306_(Entity entity) {
        return entity.m_9236_() == mob.m_9236_() && mob.m_20280_(entity) < 128.0 * 128.0;
    }
}
