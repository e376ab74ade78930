// Stand-in for Minecraft's NearestAttackableTargetGoal, not the real one: targets the nearest living
// entity of the class within 16 blocks, seen when it must be.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    /**
     * Fixed here; Minecraft reads the mob's follow range attribute, searches only 4 blocks up and
     * down, and looks only on random ticks.
     */
    private static final double FOLLOW_RANGE = 16.0;
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    public boolean m_8036_() {
        target = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(FOLLOW_RANGE),
                        candidate -> candidate != mob && candidate.m_6084_()
                                && (!mustSee || mob.m_21574_().m_148306_(candidate)))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return target != null;
    }

    public boolean m_8045_() {
        LivingEntity current = mob.m_5448_();
        return current != null && current.m_6084_() && mob.m_20280_(current) <= FOLLOW_RANGE * FOLLOW_RANGE;
    }

    public void m_8056_() {
        mob.setTarget(target);
    }

    public void m_8041_() {
        mob.setTarget(null);
        target = null;
    }
}
