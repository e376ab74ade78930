/*
 * Drives a zombie holding a bow through chasing, strafing and timed bow shots at its current
 * target. m_8037_ runs every tick: it updates a signed sight counter, chooses between chasing and
 * strafing, and then does one of three things. It starts drawing the bow, fires through
 * performRangedAttack once drawing reaches 20 ticks, or lets go of the bow when sight has been
 * lost too long. The fields seeTime, attackTime and the strafing fields carry state across ticks,
 * and m_8041_ resets seeTime and attackTime.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ai;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

public class ZombieRangedBowAttackGoal extends Goal {

    private final Zombie zombie;
    private final double speedModifier;
    private final int attackInterval;
    /**
     * Kept squared so range checks need no square root; for example, a radius of 15 is stored as
     * 225.
     */
    private final float attackRadiusSqr;
    /**
     * Cooldown in ticks before drawing may begin again; starting at -1 means the first decrement
     * already reaches zero or below, so the first draw can start at once.
     */
    private int attackTime = -1;
    /**
     * Positive values count consecutive ticks with line of sight, negative values count
     * consecutive ticks without it.
     */
    private int seeTime;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * -1 while chasing; otherwise it counts the ticks since the strafe directions were last
     * rolled.
     */
    private int strafingTime = -1;

    public ZombieRangedBowAttackGoal(Zombie zombie, double speedModifier, int attackInterval, float attackRadius) {
        this.zombie = zombie;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.zombie.m_5448_();
        return target != null && target.m_6084_() && this.isHoldingBow();
    }

    @Override
    public boolean m_8045_() {
        // Keeps running while a target qualifies or while m_26571_ of the navigation is false, but
        // always stops once no bow is held.
        return (this.m_8036_() || !this.zombie.m_21573_().m_26571_()) && this.isHoldingBow();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.zombie.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.zombie.m_21561_(false);
        this.seeTime = 0;
        this.attackTime = -1;
        this.zombie.m_5810_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.zombie.m_5448_();
        if (target == null) {
            return;
        }

        double distSqr = this.zombie.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean hasLineOfSight = this.zombie.m_21574_().m_148306_(target);
        boolean hadLineOfSight = this.seeTime > 0;
        // Resetting on a change keeps the counter's sign in step with the current sight; for
        // example, seeTime 5 followed by lost sight gives 0, then -1.
        if (hasLineOfSight != hadLineOfSight) {
            this.seeTime = 0;
        }

        if (hasLineOfSight) {
            ++this.seeTime;
        } else {
            --this.seeTime;
        }

        // Chases when out of range or when sight has not yet lasted 20 ticks, and sets
        // strafingTime to -1 so no strafing happens this tick.
        if (distSqr > this.attackRadiusSqr || this.seeTime < 20) {
            this.zombie.m_21573_().m_5624_(target, this.speedModifier);
            this.strafingTime = -1;
        } else {
            this.zombie.m_21573_().m_26573_();
            ++this.strafingTime;
        }

        // After 20 strafing ticks, each direction flag flips independently when a random float is
        // below 0.3, and the count restarts.
        if (this.strafingTime >= 20) {
            if (this.zombie.m_217043_().m_188501_() < 0.3) {
                this.strafingClockwise = !this.strafingClockwise;
            }
            if (this.zombie.m_217043_().m_188501_() < 0.3) {
                this.strafingBackwards = !this.strafingBackwards;
            }
            this.strafingTime = 0;
        }

        if (this.strafingTime > -1) {
            // Beyond 0.75 of the squared radius the zombie strafes forward, and within 0.25 it
            // backs off; with a radius of 10 the thresholds are 75 and 25.
            if (distSqr > this.attackRadiusSqr * 0.75F) {
                this.strafingBackwards = false;
            } else if (distSqr < this.attackRadiusSqr * 0.25F) {
                this.strafingBackwards = true;
            }

            this.zombie.m_21566_().m_24988_(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : -0.5F);
            this.zombie.m_21391_(target, 30.0F, 30.0F);
        } else {
            this.zombie.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }

        // While the bow is in use, it is released without a shot after more than 60 ticks out of
        // sight; with sight, it fires once use reaches 20 ticks and the cooldown restarts.
        if (this.zombie.m_6117_()) {
            if (!hasLineOfSight && this.seeTime < -60) {
                this.zombie.m_5810_();
            } else if (hasLineOfSight) {
                int useTime = this.zombie.m_21252_();
                if (useTime >= 20) {
                    this.zombie.m_5810_();
                    this.performRangedAttack(target, BowItem.m_40661_(useTime));
                    this.attackTime = this.attackInterval;
                }
            }
        } else if (--this.attackTime <= 0 && this.seeTime >= -60) {
            // Reached only when the bow is not in use, the cooldown has expired and sight was not
            // lost for over 60 ticks; this starts using the hand that holds the bow.
            InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(this.zombie, item -> item instanceof BowItem);
            this.zombie.m_6672_(hand);
        }
    }

    /**
     * Builds an arrow from the held bow and the ammo m_6298_ returns for it, and lets a BowItem
     * replace that arrow through customArrow before aiming it.
     */
    private void performRangedAttack(LivingEntity target, float power) {
        InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(this.zombie, item -> item instanceof BowItem);
        ItemStack bowStack = this.zombie.m_21120_(hand);
        ItemStack arrowStack = this.zombie.m_6298_(bowStack);
        AbstractArrow arrow = ProjectileUtil.m_37300_(this.zombie, arrowStack, power);
        if (bowStack.m_41720_() instanceof BowItem bowItem) {
            arrow = bowItem.customArrow(arrow);
        }
        double dx = target.m_20185_() - this.zombie.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
        double dz = target.m_20189_() - this.zombie.m_20189_();
        // The vertical aim is raised by 0.2 per block of horizontal distance; for example, dx 6
        // and dz 8 give 10, which adds 2 to dy.
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        // The last argument starts at 14 and drops by 4 for each step of m_19028_.
        arrow.m_6686_(dx, dy + horizontalDist * 0.2F, dz, 1.6F, 14 - this.zombie.m_9236_().m_46791_().m_19028_() * 4);
        this.zombie.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.zombie.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.zombie.m_9236_().m_7967_(arrow);
    }

    /**
     * Both the start check and the continue check depend on this test for a held BowItem.
     */
    private boolean isHoldingBow() {
        return this.zombie.m_21093_(is -> is.m_41720_() instanceof BowItem);
    }
}
