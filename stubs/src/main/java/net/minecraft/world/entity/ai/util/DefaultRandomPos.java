// Stand-in for Minecraft's DefaultRandomPos, not the real one: a random point up to the range away,
// within a quarter turn of the direction leading away from the given position.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int range, int vertical, Vec3 awayFrom) {
        double dx = mob.m_20185_() - awayFrom.f_82479_;
        double dz = mob.m_20189_() - awayFrom.f_82481_;
        if (range <= 0 || dx == 0.0 && dz == 0.0) {
            return null;
        }
        RandomSource random = mob.m_217043_();
        double angle = Math.atan2(dz, dx) + (random.m_188500_() * 2.0 - 1.0) * Math.PI / 4.0;
        double distance = range * (0.5 + 0.5 * random.m_188500_());
        return mob.m_20182_().add(Math.cos(angle) * distance, 0.0, Math.sin(angle) * distance);
    }
}
