package cn.lanvovik.zombie_infection_mod_1782878027.event;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Optional Avaritia integration: when a melee hit is dealt with Avaritia's {@code InfinitySwordItem},
 * the original {@link LivingHurtEvent} is cancelled and the hit is forwarded to
 * {@code InfinitySwordItem.hurt} with Avaritia's random damage source instead.
 * <p>
 * Fully reflection-based — Avaritia is optional, so none of its classes are referenced directly;
 * every step is a silent no-op when Avaritia isn't present. The damage amount follows Avaritia's
 * {@code isSwordAttackEndless} config value.
 */
public final class AvaritiaHandler {

    private static final String INFINITY_SWORD_CLASS = "committee.nova.mods.avaritia.common.item.tools.infinity.InfinitySwordItem";

    private AvaritiaHandler() {
    }

    /**
     * If the attacker's main-hand item is an Avaritia Infinity Sword, cancels the event and
     * forwards the hit to {@code InfinitySwordItem.hurt} instead.
     */
    public static void applyInfinitySwordMelee(LivingHurtEvent event, LivingEntity attacker) {
        // Client-side calls return at once; the redirect runs only on the server.
        if (attacker.m_9236_().m_5776_()) {
            return;
        }
        ItemStack sword = attacker.m_21205_();
        if (sword.m_41619_()) {
            return;
        }
        Class<?> swordClazz;
        try {
            // The lookup repeats on every hit. A missing class means Avaritia is absent and the
            // hit goes ahead unchanged.
            swordClazz = Class.forName(INFINITY_SWORD_CLASS);
        } catch (ClassNotFoundException e) {
            return;
        }
        // isInstance also accepts subclasses of InfinitySwordItem.
        if (!swordClazz.isInstance(sword.m_41720_())) {
            return;
        }
        LivingEntity target = event.getEntity();
        DamageSource source = causeRandomDamage(target.m_9236_(), attacker);
        // Let the original hit pass through untouched if no source could be built or the target
        // is invulnerable to it.
        if (source == null || target.m_6673_(source)) {
            return;
        }
        // Cancelled only once a usable source exists. From here the original hit is gone even if
        // the reflective call below throws.
        event.setCanceled(true);
        try {
            boolean endless = isSwordAttackEndless();
            // Endless mode passes Float.MAX_VALUE. Otherwise the value comes from the item's tier,
            // or 0 when the item is not a TieredItem.
            float amount = endless ? Float.MAX_VALUE
                    : ((sword.m_41720_() instanceof TieredItem tiered)
                    ? tiered.m_43314_().m_6631_() : 0f);
            // Matched by the exact signature (LivingEntity, DamageSource, float); any mismatch
            // throws and is ignored.
            Method hurt = swordClazz.getMethod("hurt", LivingEntity.class, DamageSource.class, float.class);
            hurt.invoke(sword.m_41720_(), target, source, amount);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static DamageSource causeRandomDamage(Level level, Entity attacker) {
        try {
            Class<?> damageTypes = Class.forName("committee.nova.mods.avaritia.init.registry.ModDamageTypes");
            Method m = damageTypes.getMethod("causeRandomDamage", Level.class, Entity.class);
            Object source = m.invoke(null, level, attacker);
            // Any result that is not a DamageSource becomes null, which the caller reads as "leave
            // the hit alone".
            return source instanceof DamageSource ds ? ds : null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Reads Avaritia's {@code ModConfig.isSwordAttackEndless} reflectively: the field holds a config
     * value object whose setting is obtained by calling its {@code get()} method.
     */
    private static boolean isSwordAttackEndless() {
        try {
            Class<?> config = Class.forName("committee.nova.mods.avaritia.init.config.ModConfig");
            Field f = config.getDeclaredField("isSwordAttackEndless");
            // setAccessible allows reading the field even if it is not public.
            f.setAccessible(true);
            Object value = f.get(null);
            Object result = value.getClass().getMethod("get").invoke(value);
            // A non-Boolean result counts as false, which selects the finite amount.
            return result instanceof Boolean b && b;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
