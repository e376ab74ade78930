/*
 * Moves a mob away from the nearest creeper whose m_32310_() is positive, or the nearest
 * PrimedTnt, within searchRange. The start check stores the threat and a flee point in fields.
 * m_8056_ sends the mob to that point, m_8037_ plans again while the threat is close, m_8045_
 * decides when to end, and m_8041_ clears both fields. The mob must be a PathfinderMob, because
 * findFleePosition casts it to one.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ai;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.Vec3;

/**
 * 僵尸逃跑 Goal：靠近即将爆炸的苦力怕或 TNT 时逃离。
 * 行为：计算远离威胁的逃跑点，使用 pathfinding 移动到目标。
 * - 当威胁进入 searchRange 范围且僵尸能找到逃跑路线时启动。
 * - 逃跑目标为远离威胁方向上的随机点，水平范围 searchRange。
 */
public class ZombieFleeExplosionGoal extends Goal {

    private final Mob mob;
    private final double speedModifier;
    private final double searchRange;

    private Entity threat;
    private Vec3 fleePos;

    public ZombieFleeExplosionGoal(Mob mob, double speedModifier, double searchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    /**
     * Sets both fields that the other methods read. If a threat is found but no flee point, it
     * returns false and the goal does not start.
     */
    @Override
    public boolean m_8036_() {
        // 寻找即将爆炸的威胁
        this.threat = findNearestThreat();
        if (this.threat == null) return false;
        // 计算逃跑目标点
        this.fleePos = findFleePosition();
        return this.fleePos != null;
    }

    @Override
    public void m_8056_() {
        if (this.fleePos != null) {
            this.mob.m_21573_().m_26519_(
                    this.fleePos.f_82479_, this.fleePos.f_82480_, this.fleePos.f_82481_,
                    this.speedModifier
            );
        }
    }

    /**
     * With searchRange 8, the goal ends once m_20280_ to the threat exceeds 8 × 8 × 4 = 256. It
     * also ends when the threat fails m_6084_() or when the navigation's m_26571_() is true.
     */
    @Override
    public boolean m_8045_() {
        // 如果威胁消失或已经远离，停止移动
        if (this.threat == null || !this.threat.m_6084_()) return false;
        // 检查是否已足够远离威胁
        double dist = this.mob.m_20280_(this.threat);
        if (dist > this.searchRange * this.searchRange * 4) return false;
        return !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        // Clearing both fields makes the next start check scan again instead of reusing an old
        // threat.
        this.threat = null;
        this.fleePos = null;
        this.mob.m_21573_().m_26573_();
    }

    /**
     * With searchRange 8, the goal plans again on each call while m_20280_ stays below 128.
     * Between 128 and the 256 that ends the goal, the mob keeps its current path. If no flee point
     * is found, the old path stays.
     */
    @Override
    public void m_8037_() {
        // 威胁还在附近则重新寻路
        if (this.threat != null && this.mob.m_20280_(this.threat) < this.searchRange * this.searchRange * 2) {
            Vec3 newFlee = findFleePosition();
            if (newFlee != null) {
                this.mob.m_21573_().m_26519_(
                        newFlee.f_82479_, newFlee.f_82480_, newFlee.f_82481_,
                        this.speedModifier
                );
            }
        }
    }

    /** 寻找最近的即将爆炸的威胁（引信中的苦力怕或 TNT） */
    private Entity findNearestThreat() {
        // Creepers and TNT share one running minimum, so the closest of either kind wins. On a
        // tie, the earlier entry, a creeper, is kept.
        Entity nearest = null;
        double nearestDist = Double.MAX_VALUE;

        // 扫描引信中的苦力怕
        List<Creeper> creepers = this.mob.m_9236_().m_6443_(
                Creeper.class,
                this.mob.m_20191_().m_82400_(this.searchRange),
                creeper -> creeper.m_32310_() > 0
        );
        for (Creeper c : creepers) {
            double d = this.mob.m_20280_(c);
            if (d < nearestDist) {
                nearestDist = d;
                nearest = c;
            }
        }

        // 扫描 TNT
        List<PrimedTnt> tnts = this.mob.m_9236_().m_45976_(
                PrimedTnt.class,
                this.mob.m_20191_().m_82400_(this.searchRange)
        );
        for (PrimedTnt t : tnts) {
            double d = this.mob.m_20280_(t);
            if (d < nearestDist) {
                nearestDist = d;
                nearest = t;
            }
        }

        return nearest;
    }

    /** 计算远离威胁的逃跑点（使用 vanilla 的 DefaultRandomPos） */
    private Vec3 findFleePosition() {
        // The horizontal range is searchRange truncated to int, so 8.9 becomes 8. The point is
        // picked away from the threat's position.
        if (this.threat == null) return null;
        // 从远离威胁的方向取随机点
        return DefaultRandomPos.m_148407_(
                (PathfinderMob) this.mob,
                (int) this.searchRange,
                7,
                this.threat.m_20182_()
        );
    }
}
