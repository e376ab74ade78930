/*
 * Lets a mob attack its target with whichever crossbow, trident or ender pearl it holds. Each
 * tick, m_8037_ updates a signed sight counter, stops navigation inside the squared radius or
 * chases outside it, and faces the target. It then hands off to tickCrossbow when a crossbow is
 * held and to tickThrowable otherwise. The crossbow path is a four-state machine kept in
 * crossbowState together with crossbowAttackDelay, while throwables use the throwAttackTime
 * cooldown. m_8041_ ends any item use and resets the state and the cooldown, but leaves seeTime as
 * it is.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ai;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;

public class ZombieRangedWeaponGoal extends Goal {

    /**
     * Speed and inaccuracy passed to CrossbowItem.m_40887_ when firing.
     */
    private static final float CROSSBOW_VELOCITY = 3.15F;
    private static final float CROSSBOW_INACCURACY = 1.0F;
    /**
     * Fixed cooldown in ticks between trident throws; ender pearls instead wait 15 plus
     * m_188503_(15).
     */
    private static final int TRIDENT_ATTACK_INTERVAL = 30;

    private final Mob mob;
    private final double speedModifier;
    private final float attackRadiusSqr;
    private int seeTime;
    /**
     * Starts at -1 so the first decrement reaches zero or below and the first throw can happen at
     * once.
     */
    private int throwAttackTime = -1;
    private CrossbowState crossbowState = CrossbowState.UNCHARGED;
    /**
     * Ticks left before a charged crossbow moves to READY_TO_ATTACK.
     */
    private int crossbowAttackDelay;

    public ZombieRangedWeaponGoal(Mob mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_() && this.holdsRangedWeapon();
    }

    @Override
    public boolean m_8045_() {
        // Continues while the start condition holds or while m_26571_ of the navigation is false;
        // the held item is checked only through m_8036_.
        return this.m_8036_() || !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        // Ends any active item use, so a crossbow charge is dropped; the UNCHARGED state makes the
        // next run start a fresh charge.
        if (this.mob.m_6117_()) {
            this.mob.m_5810_();
        }
        this.crossbowState = CrossbowState.UNCHARGED;
        this.throwAttackTime = -1;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return;
        }

        boolean sight = this.mob.m_21574_().m_148306_(target);
        // Resetting on a change keeps the counter's sign matching the current sight state.
        if (sight != this.seeTime > 0) {
            this.seeTime = 0;
        }
        if (sight) {
            ++this.seeTime;
        } else {
            --this.seeTime;
        }

        double distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // Halts inside the radius and paths toward the target outside it; this goal never strafes.
        if (distSqr <= this.attackRadiusSqr) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        }

        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // A held crossbow takes precedence, so a trident or pearl in the other hand is not thrown
        // while a crossbow is held.
        if (this.holdsCrossbow()) {
            this.tickCrossbow(target, sight);
        } else {
            this.tickThrowable(target);
        }
    }

    private void tickCrossbow(LivingEntity target, boolean sight) {
        double distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // Also true when sight has lasted fewer than 5 ticks, but forced false while
        // crossbowAttackDelay is nonzero; only the UNCHARGED state reads it.
        boolean outOfRange = (distSqr > this.attackRadiusSqr || this.seeTime < 5) && this.crossbowAttackDelay == 0;
        switch (this.crossbowState) {
            case UNCHARGED:
                if (!outOfRange) {
                    this.mob.m_6672_(ProjectileUtil.getWeaponHoldingHand(this.mob, item -> item instanceof CrossbowItem));
                    this.crossbowState = CrossbowState.CHARGING;
                }
                break;
            case CHARGING:
                // If use stopped before the charge finished, the state falls back to UNCHARGED so
                // a later tick can start again.
                if (!this.mob.m_6117_()) {
                    this.crossbowState = CrossbowState.UNCHARGED;
                    break;
                }
                int useTime = this.mob.m_21252_();
                ItemStack useStack = this.mob.m_21211_();
                // Once use time reaches the value m_40939_ gives for the stack, m_21253_ is called
                // and a delay of 20 plus m_188503_(20) ticks begins.
                if (useTime >= CrossbowItem.m_40939_(useStack)) {
                    this.mob.m_21253_();
                    this.crossbowState = CrossbowState.CHARGED;
                    this.crossbowAttackDelay = 20 + this.mob.m_217043_().m_188503_(20);
                }
                break;
            case CHARGED:
                // The state moves on after exactly crossbowAttackDelay ticks here; for example, a
                // delay of 27 allows firing no sooner than 27 ticks after charging.
                --this.crossbowAttackDelay;
                if (this.crossbowAttackDelay == 0) {
                    this.crossbowState = CrossbowState.READY_TO_ATTACK;
                }
                break;
            case READY_TO_ATTACK:
                // Waits in this state until sight returns, then fires and goes back to UNCHARGED.
                if (sight) {
                    this.fireCrossbow();
                    this.crossbowState = CrossbowState.UNCHARGED;
                }
                break;
        }
    }

    private void fireCrossbow() {
        InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(this.mob, item -> item instanceof CrossbowItem);
        ItemStack stack = this.mob.m_21120_(hand);
        // Fires only if the chosen hand holds a crossbow, then calls m_40884_ with false on that
        // stack.
        if (stack.m_41720_() instanceof CrossbowItem) {
            CrossbowItem.m_40887_(this.mob.m_9236_(), this.mob, hand, stack, CROSSBOW_VELOCITY, CROSSBOW_INACCURACY);
            CrossbowItem.m_40884_(stack, false);
        }
    }

    private void tickThrowable(LivingEntity target) {
        // A throw needs an expired cooldown and sight not lost for more than 60 ticks; the next
        // cooldown is set before the throw.
        if (--this.throwAttackTime <= 0 && this.seeTime >= -60) {
            this.throwAttackTime = this.holdsTrident() ? TRIDENT_ATTACK_INTERVAL : 15 + this.mob.m_217043_().m_188503_(15);
            this.throwHeldWeapon(target);
        }
    }

    private void throwHeldWeapon(LivingEntity target) {
        // The trident is chosen over the ender pearl when both are held.
        if (this.holdsTrident()) {
            this.throwTrident(target);
        } else if (this.holdsEnderPearl()) {
            this.throwEnderPearl(target);
        }
    }

    private void throwTrident(LivingEntity target) {
        InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(this.mob, item -> item instanceof TridentItem);
        ItemStack held = this.mob.m_21120_(hand);
        ThrownTrident trident = new ThrownTrident(this.mob.m_9236_(), this.mob, held.m_41777_());
        Vec3 dir = this.aimVector(target, trident.m_20186_());
        // Speed 1.6, with a last argument of 14 minus 4 times m_19028_.
        trident.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 1.6F, 14 - this.mob.m_9236_().m_46791_().m_19028_() * 4);
        this.mob.m_9236_().m_6263_(null, this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), SoundEvents.f_12520_, SoundSource.HOSTILE, 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.mob.m_9236_().m_7967_(trident);
    }

    private void throwEnderPearl(LivingEntity target) {
        ThrownEnderpearl pearl = new ThrownEnderpearl(this.mob.m_9236_(), this.mob);
        Vec3 dir = this.aimVector(target, pearl.m_20186_());
        // Pearls use a fixed speed of 1.5 and a last argument of 1.0.
        pearl.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 1.5F, 1.0F);
        this.mob.m_9236_().m_6263_(null, this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), SoundEvents.f_11857_, SoundSource.HOSTILE, 1.0F, 1.0F / (this.mob.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.mob.m_9236_().m_7967_(pearl);
    }

    /**
     * Returns an unnormalized direction: dx and dz go from the mob to the target, and dy goes from
     * startY to m_20227_(1/3) of the target, raised by 0.2 per block of horizontal distance; for
     * example, dx 3 and dz 4 add 1 to dy. Callers pass the projectile's own y.
     */
    private Vec3 aimVector(LivingEntity target, double startY) {
        double dx = target.m_20185_() - this.mob.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - startY;
        double dz = target.m_20189_() - this.mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        return new Vec3(dx, dy + horizontal * 0.2, dz);
    }

    /**
     * Decides whether the goal may start; any one of the three items is enough.
     */
    private boolean holdsRangedWeapon() {
        return this.holdsCrossbow() || this.holdsTrident() || this.holdsEnderPearl();
    }

    private boolean holdsCrossbow() {
        return this.mob.m_21093_(is -> is.m_41720_() instanceof CrossbowItem);
    }

    private boolean holdsTrident() {
        return this.mob.m_21093_(is -> is.m_41720_() instanceof TridentItem);
    }

    private boolean holdsEnderPearl() {
        return this.mob.m_21093_(is -> is.m_41720_() instanceof EnderpearlItem);
    }

    /**
     * The crossbow cycle is: start using it, hold until charged, wait a random delay, fire once in
     * sight, then start over.
     */
    private enum CrossbowState {
        UNCHARGED,
        CHARGING,
        CHARGED,
        READY_TO_ATTACK
    }
}
