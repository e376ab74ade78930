/*
 * Replaces the parent goal's melee hit with one that deals a fixed base of 3.0 plus a bonus read
 * from the attacker's persistent data under TAG_HORSE_BONUS_ATTACK, so other code can raise one
 * mob's damage by writing that key.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ai;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/**
 * 僵尸马的近战攻击 Goal。
 * 基于 MeleeAttackGoal，但：
 * - 攻击命中时读取自身 PersistentData 中的额外伤害标记，并加到基础伤害上
 */
public class ZombieHorseAttackGoal extends MeleeAttackGoal {

    /** 实体 NBT 标记：Mob 攻击时的额外伤害 */
    public static final String TAG_HORSE_BONUS_ATTACK = "ZombieHorseBonusAttack";

    /** 基础攻击伤害 */
    private static final double BASE_DAMAGE = 3.0;

    public ZombieHorseAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
    }

    @Override
    protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
        // The hit happens only within the reach given by m_6639_ and when m_25564_() is true. A
        // stored bonus of 2.5 gives 5.5 damage, and the result of m_6469_ is ignored.
        if (distToEnemySqr <= this.m_6639_(enemy) && this.m_25564_()) {
            this.m_25563_();
            this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);

            // 读取 Mob 自身的额外伤害标记
            double bonus = this.f_25540_.getPersistentData().m_128459_(TAG_HORSE_BONUS_ATTACK);

            // 让 Mob 面朝目标
            this.f_25540_.m_21563_().m_24960_(enemy, 30.0F, 30.0F);

            // 执行近战攻击
            enemy.m_6469_(
                    this.f_25540_.m_269291_().m_269333_(this.f_25540_),
                    (float) (BASE_DAMAGE + bonus)
            );
        }
    }
}
