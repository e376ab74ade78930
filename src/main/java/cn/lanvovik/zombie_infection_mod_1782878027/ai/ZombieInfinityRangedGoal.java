/*
 * Gives a mob a ranged attack with a bow and a trident item from another mod, found only by class
 * name at runtime, so nothing here links against that mod when compiling. The goal starts while
 * the mob's target passes m_6084_() and the mob holds one of those items. On each tick, m_8037_
 * updates a signed line-of-sight streak and either chases or stops. When the attackTime countdown
 * runs out, it builds the matching projectile by reflection, aims it with aimVector and adds it to
 * the level with a sound.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ai;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 僵尸的无限远程武器攻击 Goal。
 * 行为：
 * - 检测持有无限远程武器时自动远程攻击（弓/三叉戟）
 * - 神弓：发射 heaven arrow，伤害 x5000
 * - 神三叉戟：扔出自定义 InfinityThrownTrident
 * - 攻击间隔 15~29 tick
 */
public class ZombieInfinityRangedGoal extends Goal {

    /**
     * If these classes cannot be loaded, isInstance returns false, so isHoldingInfinityRanged
     * fails and the goal never starts.
     */
    private static final String INFINITY_BOW_CLASS = "committee.nova.mods.avaritia.common.item.tools.infinity.InfinityBowItem";
    private static final String INFINITY_TRIDENT_CLASS = "committee.nova.mods.avaritia.common.item.tools.infinity.InfinityTridentItem";
    private static final String HEAVEN_ARROW_CLASS = "committee.nova.mods.avaritia.common.entity.arrow.HeavenArrowEntity";
    private static final String INFINITY_THROWN_TRIDENT_CLASS = "committee.nova.mods.avaritia.common.entity.InfinityThrownTrident";
    /**
     * Multiplies the value read by m_36789_, so a value of 2.0 becomes 10000.
     */
    private static final double BOW_DAMAGE_MULTIPLIER = 5000.0;
    private static final float ARROW_VELOCITY = 3.6F;
    private static final float TRIDENT_VELOCITY = 2.5F;

    private final Mob mob;
    private final double speedModifier;
    private final float attackRadiusSqr;
    /**
     * Starting at -1 means the first tick takes it to -2, so the mob fires at once.
     */
    private int attackTime = -1;
    /**
     * Signed streak: a positive value counts ticks in a row with sight, a negative value counts
     * ticks in a row without it.
     */
    private int seeTime;

    public ZombieInfinityRangedGoal(Mob mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        return isHoldingInfinityRanged();
    }

    /**
     * The goal also continues while the navigation's m_26571_() is false, even after the start
     * condition has failed.
     */
    @Override
    public boolean m_8045_() {
        return this.m_8036_() || !this.mob.m_21573_().m_26571_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) return;

        double distSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean hasLineOfSight = this.mob.m_21574_().m_148306_(target);

        // Track line of sight
        if (hasLineOfSight != this.seeTime > 0) {
            this.seeTime = 0;
        }
        if (hasLineOfSight) {
            this.seeTime++;
        } else {
            this.seeTime--;
        }

        // Movement behavior
        if (distSqr > this.attackRadiusSqr || this.seeTime < 20) {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
        } else {
            this.mob.m_21573_().m_26573_();
        }

        // Attack logic
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // attackTime counts down every tick. A shot is allowed after up to 60 ticks without sight,
        // and a new delay is drawn even when the reflective build later fails and nothing is
        // fired.
        if (--this.attackTime <= 0 && this.seeTime >= -60) {
            this.attackTime = 15 + this.mob.m_217043_().m_188503_(15);
            performRangedAttack(target);
        }
    }

    private void performRangedAttack(LivingEntity target) {
        ItemStack weapon = getHeldInfinityRanged();
        if (weapon.m_41619_()) return;

        // Only the first matching stack decides the weapon, and the bow type is tested before the
        // trident type.
        if (isInstance(INFINITY_BOW_CLASS, weapon.m_41720_())) {
            shootInfinityArrow(target);
        } else if (isInstance(INFINITY_TRIDENT_CLASS, weapon.m_41720_())) {
            throwInfinityTrident(target, weapon);
        }
    }

    private void shootInfinityArrow(LivingEntity target) {
        var arrow = newHeavenArrow();
        if (arrow == null) {
            return;
        }

        arrow.m_36781_(arrow.m_36789_() * BOW_DAMAGE_MULTIPLIER);
        arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        arrow.m_36762_(true);

        Vec3 direction = aimVector(target, arrow.m_20186_());
        arrow.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, ARROW_VELOCITY, 1.0F);

        this.mob.m_9236_().m_7967_(arrow);
        this.mob.m_9236_().m_6263_(
            null,
            this.mob.m_20185_(),
            this.mob.m_20186_(),
            this.mob.m_20189_(),
            SoundEvents.f_11687_,
            SoundSource.HOSTILE,
            1.0F,
            1.0F);
    }

    private void throwInfinityTrident(LivingEntity target, ItemStack weaponStack) {
        var trident = newInfinityTrident(weaponStack);
        if (trident == null) {
            return;
        }

        Vec3 direction = aimVector(target, trident.m_20186_());
        trident.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, TRIDENT_VELOCITY, 1.0F);

        this.mob.m_9236_().m_7967_(trident);
        this.mob.m_9236_().m_6263_(
            null,
            this.mob.m_20185_(),
            this.mob.m_20186_(),
            this.mob.m_20189_(),
            SoundEvents.f_12520_,
            SoundSource.HOSTILE,
            1.0F,
            1.0F);
    }

    /**
     * Needs a public constructor that takes an Entity. A ReflectiveOperationException, or a result
     * that is not an AbstractArrow, gives null, and the shot is skipped.
     */
    private AbstractArrow newHeavenArrow() {
        try {
            Class<?> arrowClass = Class.forName(HEAVEN_ARROW_CLASS);
            var ctor = arrowClass.getConstructor(Entity.class);
            Object arrow = ctor.newInstance(this.mob);
            return arrow instanceof AbstractArrow abstractArrow ? abstractArrow : null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Needs a public constructor taking Level, LivingEntity and ItemStack. The held stack itself
     * is passed in.
     */
    private AbstractArrow newInfinityTrident(ItemStack weaponStack) {
        try {
            Class<?> tridentClass = Class.forName(INFINITY_THROWN_TRIDENT_CLASS);
            var ctor = tridentClass.getConstructor(Level.class, LivingEntity.class, ItemStack.class);
            Object trident = ctor.newInstance(this.mob.m_9236_(), this.mob, weaponStack);
            return trident instanceof AbstractArrow projectile ? projectile : null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Raises the aim by a fifth of the horizontal gap, so farther targets are aimed higher. With
     * the target 12 blocks away along x, the direction is (12, dy + 2.4, 0).
     */
    private Vec3 aimVector(LivingEntity target, double startY) {
        double dx = target.m_20185_() - this.mob.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - startY;
        double dz = target.m_20189_() - this.mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        return new Vec3(dx, dy + horizontal * 0.2, dz);
    }

    private boolean isHoldingInfinityRanged() {
        return this.mob.m_21093_(stack -> isInfinityRangedItem(stack.m_41720_()));
    }

    /**
     * Returns the first non-empty matching stack from m_6167_(). If none matches, it returns
     * f_41583_, which performRangedAttack screens with m_41619_().
     */
    private ItemStack getHeldInfinityRanged() {
        for (ItemStack stack : this.mob.m_6167_()) {
            if (!stack.m_41619_() && isInfinityRangedItem(stack.m_41720_())) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    private static boolean isInfinityRangedItem(Item item) {
        return isInstance(INFINITY_BOW_CLASS, item)
            || isInstance(INFINITY_TRIDENT_CLASS, item);
    }

    /**
     * Looks the class up on each call. A missing class counts as no match, not as an error.
     */
    private static boolean isInstance(String className, Object obj) {
        try {
            return Class.forName(className).isInstance(obj);
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }
}
