package cn.lanvovik.zombie_infection_mod_1782878027.event;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * Cross-mod integration for L2Hostility: its classes are resolved by name at runtime and every call
 * is null-safe, so the mod works whether or not L2Hostility is installed.
 * <p>
 * Traits can be inherited by spawned mobs, stolen from victims, passed on to the nearest zombie on
 * death, and temporarily disabled for {@link #DISABLE_DURATION_TICKS}. All reflection is resolved
 * lazily on first use and cached; any failure leaves the hooks as graceful no-ops.
 */
public final class L2HostilityHandler {

    private static final String CAP_CLASS = "dev.xkmc.l2hostility.content.capability.mob.MobTraitCap";
    private static final String TRAIT_CLASS = "dev.xkmc.l2hostility.content.traits.base.MobTrait";
    private static final String TRAITS_REGISTRY = "dev.xkmc.l2hostility.init.registrate.LHTraits";

    /**
     * How long every trait disable rolled by {@link #disableRandomTrait} lasts, in ticks (20 = 1
     * second, so a disabled trait is restored this many ticks later).
     */
    private static final int DISABLE_DURATION_TICKS = 400;

    /**
     * A trait disabled by {@link #disableRandomTrait} for a bounded duration: remembers the
     * pre-disable level to restore and the game tick at which it is re-enabled.
     * Kept in memory only; it is not saved with the world.
     */
    private record Disabled(int level, long expireTick) {}

    /** entity UUID → (trait object → pending re-enable timer) currently disabled on it. */
    private static final Map<UUID, Map<Object, Disabled>> DISABLED = new ConcurrentHashMap<>();

    private static boolean setupAttempted;
    private static Object holderInstance;
    private static Method holderIsProper;   // boolean isProper(LivingEntity)
    private static Method holderGet;        // MobTraitCap get(LivingEntity)
    private static Field capTraitsField;    // Map<MobTrait, Integer> traits (public)
    private static Method capGetTraitLevel; // int getTraitLevel(MobTrait)
    private static Method capSetTrait;      // void setTrait(MobTrait, int)
    private static Method capHasTrait;      // boolean hasTrait(MobTrait)
    private static Method traitGetMaxLevel; // int MobTrait.getMaxLevel()
    private static Object undyingTrait;     // LHTraits.UNDYING trait instance

    private L2HostilityHandler() {
    }

    /**
     * Runs its lookups at most once per game session. synchronized keeps concurrent first calls
     * from resolving twice.
     */
    private static synchronized void setup() {
        if (setupAttempted) {
            return;
        }
        // Set before any lookup, so a failed setup is never retried. Every handle left null turns
        // its callers into no-ops.
        setupAttempted = true;
        try {
            Class<?> capClass = Class.forName(CAP_CLASS);
            // HOLDER may be non-public, so it is read with setAccessible. A null holder leaves
            // isProper and get unresolved.
            Field holderField = capClass.getDeclaredField("HOLDER");
            holderField.setAccessible(true);
            holderInstance = holderField.get(null);
            if (holderInstance != null) {
                Class<?> holderClass = holderInstance.getClass();
                holderIsProper = findMethod(holderClass, "isProper", 1);
                holderGet = findMethod(holderClass, "get", 1);
            }
            // getField only finds a public field named traits.
            capTraitsField = capClass.getField("traits");
            capGetTraitLevel = findMethod(capClass, "getTraitLevel", 1);
            capSetTrait = findMethod(capClass, "setTrait", 2);
            capHasTrait = findMethod(capClass, "hasTrait", 1);
            traitGetMaxLevel = findMethod(Class.forName(TRAIT_CLASS), "getMaxLevel", 0);
            Class<?> traitsClass = Class.forName(TRAITS_REGISTRY);
            Field undyingField = traitsClass.getField("UNDYING");
            Object registryEntry = undyingField.get(null);
            // UNDYING holds a registry entry; the trait object itself comes from that entry's
            // no-arg get().
            Method entryGet = findMethod(registryEntry.getClass(), "get", 0);
            if (entryGet != null) {
                undyingTrait = entryGet.invoke(registryEntry);
            }
        } catch (ReflectiveOperationException | NullPointerException ignored) {
            // leave handles null / methods null → no-op
        }
    }

    /**
     * Matches by name and parameter count only and returns the first public match. Overloads with
     * the same arity are not told apart.
     */
    private static Method findMethod(Class<?> clazz, String name, int paramCount) {
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == paramCount) {
                return m;
            }
        }
        return null;
    }

    @Nullable
    private static Object getCap(LivingEntity entity) {
        if (entity == null) {
            return null;
        }
        setup();
        if (holderInstance == null || holderIsProper == null || holderGet == null) {
            return null;
        }
        try {
            // get is called only after isProper returns true; a non-Boolean result counts as
            // false.
            Object proper = holderIsProper.invoke(holderInstance, entity);
            if (!(proper instanceof Boolean b) || !b) {
                return null;
            }
            return holderGet.invoke(holderInstance, entity);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /** The entity's current trait → level map (empty if it has no capability). */
    @SuppressWarnings("unchecked")
    private static Map<Object, Integer> traitsOf(Object cap) {
        if (cap == null || capTraitsField == null) {
            return Collections.emptyMap();
        }
        try {
            Object traits = capTraitsField.get(cap);
            // Returns the capability's own map, not a copy. Callers copy its entries before
            // looping over calls to setTrait.
            return traits instanceof Map ? (Map<Object, Integer>) traits : Collections.emptyMap();
        } catch (IllegalAccessException ignored) {
            return Collections.emptyMap();
        }
    }

    /**
     * Reflection failures read as level 0, which callers treat as "trait absent".
     */
    private static int getTraitLevel(Object cap, Object trait) {
        if (capGetTraitLevel == null) {
            return 0;
        }
        try {
            Object r = capGetTraitLevel.invoke(cap, trait);
            return r instanceof Integer i ? i : 0;
        } catch (ReflectiveOperationException ignored) {
            return 0;
        }
    }

    private static void setTrait(Object cap, Object trait, int level) {
        if (capSetTrait == null) {
            return;
        }
        try {
            capSetTrait.invoke(cap, trait, level);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static boolean hasTrait(Object cap, Object trait) {
        if (capHasTrait == null) {
            return false;
        }
        try {
            Object r = capHasTrait.invoke(cap, trait);
            return r instanceof Boolean b && b;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    private static int maxTraitLevel(Object trait) {
        if (traitGetMaxLevel == null) {
            return 0;
        }
        try {
            Object r = traitGetMaxLevel.invoke(trait);
            return r instanceof Integer i ? i : 0;
        } catch (ReflectiveOperationException ignored) {
            return 0;
        }
    }

    /** A spawned mob inherits its parent's trait set and levels. */
    public static void inheritTraitsToSpawned(LivingEntity parent, LivingEntity spawned) {
        // Client-side calls are ignored.
        if (parent.m_9236_().m_5776_()) {
            return;
        }
        Object parentCap = getCap(parent);
        Object childCap = getCap(spawned);
        Map<Object, Integer> traits = traitsOf(parentCap);
        if (parentCap == null || childCap == null || traits.isEmpty()) {
            return;
        }
        // Levels are copied as they are and overwrite any level the child already has for the same
        // trait.
        for (Map.Entry<Object, Integer> entry : new ArrayList<>(traits.entrySet())) {
            setTrait(childCap, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Copies up to {@code count} randomly chosen traits from the victim to the zombie, skipping
     * traits the zombie already has.
     */
    public static void stealTraits(LivingEntity zombie, LivingEntity victim, int count) {
        if (count <= 0 || zombie.m_9236_().m_5776_()) {
            return;
        }
        Object victimCap = getCap(victim);
        Object zombieCap = getCap(zombie);
        Map<Object, Integer> victimTraits = traitsOf(victimCap);
        if (victimCap == null || zombieCap == null || victimTraits.isEmpty()) {
            return;
        }
        List<Map.Entry<Object, Integer>> pool = new ArrayList<>(victimTraits.entrySet());
        int gained = 0;
        while (gained < count && !pool.isEmpty()) {
            // Each pick is removed from the pool, so a trait is tried at most once. Example: count
            // 3 against two victim traits the zombie already has gains 0.
            Map.Entry<Object, Integer> pick = pool.remove(zombie.m_217043_().m_188503_(pool.size()));
            // Traits the zombie already has are discarded without counting and without any
            // upgrade.
            if (getTraitLevel(zombieCap, pick.getKey()) <= 0) {
                setTrait(zombieCap, pick.getKey(), pick.getValue());
                gained++;
            }
        }
    }

    /**
     * When a mob with traits dies, its traits pass to the nearest living zombie within 10 blocks.
     * A trait the heir lacks is added at the dead mob's level; one it already has is raised by 1
     * (capped at the trait's max level) when {@code L2H_TRAIT_UPGRADE_ENABLED} is on.
     */
    public static void transferTraitsOnDeath(LivingEntity dead, Level level) {
        if (level.m_5776_()) {
            return;
        }
        Object deadCap = getCap(dead);
        Map<Object, Integer> deadTraits = traitsOf(deadCap);
        if (deadCap == null || deadTraits.isEmpty()) {
            return;
        }
        // The search box extends the dead mob's bounding box by 10.0. The predicate excludes the
        // dead mob itself.
        List<Zombie> nearby = level.m_6443_(Zombie.class, dead.m_20191_().m_82400_(10.0),
                z -> z != dead && z.m_6084_());
        if (nearby.isEmpty()) {
            return;
        }
        Zombie heir = nearby.get(0);
        // Linear scan for the smallest distance. On a tie the earlier zombie in list order is
        // kept.
        double best = dead.m_20280_(heir);
        for (Zombie z : nearby) {
            double d = dead.m_20280_(z);
            if (d < best) {
                best = d;
                heir = z;
            }
        }
        Object heirCap = getCap(heir);
        if (heirCap == null) {
            return;
        }
        // Read once per death, not once per trait.
        boolean upgrade = ModConfig.L2H_TRAIT_UPGRADE_ENABLED.get();
        for (Map.Entry<Object, Integer> entry : new ArrayList<>(deadTraits.entrySet())) {
            Object trait = entry.getKey();
            int traitLevel = entry.getValue();
            int current = getTraitLevel(heirCap, trait);
            if (current <= 0) {
                setTrait(heirCap, trait, traitLevel);
            } else if (upgrade) {
                // Example with max 3: an heir at 2 goes to 3, and one already at 3 stays at 3. The
                // dead mob's own level plays no part in an upgrade.
                setTrait(heirCap, trait, Math.min(maxTraitLevel(trait), current + 1));
            }
        }
    }

    /**
     * Disables one randomly chosen trait on the killer for {@link #DISABLE_DURATION_TICKS}; it is
     * restored at its previous level by {@link #tickDisabledTraits}.
     */
    public static void disableRandomTrait(LivingEntity killer) {
        if (killer.m_9236_().m_5776_()) {
            return;
        }
        Object cap = getCap(killer);
        Map<Object, Integer> traits = traitsOf(cap);
        if (cap == null || traits.isEmpty()) {
            return;
        }
        List<Object> pool = new ArrayList<>(traits.keySet());
        if (pool.isEmpty()) {
            return;
        }
        Object trait = pool.get(killer.m_217043_().m_188503_(pool.size()));
        int level = getTraitLevel(cap, trait);
        // Traits at level 0 or below get no timer and are left alone.
        if (level <= 0) {
            return;
        }
        // Extend the timer if this trait is already disabled; each trait keys its own timer.
        long now = killer.m_9236_().m_46467_();
        Map<Object, Disabled> map = DISABLED.computeIfAbsent(killer.m_20148_(), k -> new HashMap<>());
        // An already disabled trait reads as level 0 above, so an existing entry is only reached
        // if the trait regained a level while its timer was running.
        Disabled old = map.get(trait);
        // Example with DISABLE_DURATION_TICKS 400: now=1000 and an old expiry of 1200 gives 1600.
        // An old expiry already past restarts from now, giving 1400.
        long expire = (old != null ? Math.max(old.expireTick(), now) : now) + DISABLE_DURATION_TICKS;
        map.put(trait, new Disabled(old != null ? old.level() : level, expire)); // keep EARLIEST level
        setTrait(cap, trait, 0);
    }

    /**
     * Re-enables any trait whose {@link #DISABLE_DURATION_TICKS} window has elapsed, and drops all
     * pending disables once the entity is no longer alive.
     */
    public static void tickDisabledTraits(LivingEntity entity) {
        // Runs on every call, so it returns early when nothing is pending.
        Map<Object, Disabled> map = DISABLED.get(entity.m_20148_());
        if (map == null) {
            return;
        }
        // A dead entity's pending restores are discarded, not applied.
        if (!entity.m_6084_()) {
            DISABLED.remove(entity.m_20148_());
            return;
        }
        long now = entity.m_9236_().m_46467_();
        Object cap = null;
        Iterator<Map.Entry<Object, Disabled>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Disabled> entry = it.next();
            if (entry.getValue().expireTick() <= now) {
                // The capability is fetched at most once per call, and only when something has
                // expired.
                if (cap == null) {
                    cap = getCap(entity);
                }
                if (cap != null) {
                    setTrait(cap, entry.getKey(), entry.getValue().level());
                }
                // The entry is removed even if no capability was found, so a restore is never
                // retried.
                it.remove();
            }
        }
        if (map.isEmpty()) {
            DISABLED.remove(entity.m_20148_());
        }
    }

    /** Whether the entity's L2Hostility capability currently has the Undying trait. */
    public static boolean hasUndyingTrait(LivingEntity entity) {
        Object cap = getCap(entity);
        // Always false when L2Hostility or its UNDYING lookup is unavailable.
        if (cap == null || undyingTrait == null) {
            return false;
        }
        return hasTrait(cap, undyingTrait);
    }
}
