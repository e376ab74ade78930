package cn.lanvovik.zombie_infection_mod_1782878027.event;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import dev.xkmc.l2hostility.content.capability.mob.MobTraitCap;
import dev.xkmc.l2hostility.content.traits.base.MobTrait;
import dev.xkmc.l2hostility.events.MiscHandlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;

/**
 * L2Hostility integration hooks.
 *
 * <p>Works on L2Hostility's <b>Mob Traits</b>:
 * <ul>
 *   <li>"抛尸能力"     → capability inheritance — {@link MiscHandlers#copyCap}
 *       copies the parent's capability onto the spawned infection zombie.</li>
 *   <li>"击杀转移能力" (on kill) → the killer randomly takes up to {@code count}
 *       traits the victim has and the killer lacks (capped at the trait's max level).</li>
 *   <li>"死亡转移能力"   → the heir inherits the traits and their levels from the
 *       dying entity (optional level +1 upgrade for traits it already has).</li>
 * </ul>
 *
 * <p>Every level write goes through {@code MobTraitCap.setTrait}.
 *
 * <p>The capability is looked up again on every call via {@link #capOf(LivingEntity)};
 * callers bail out when it is not present.
 */
public final class L2HostilityIntegration {

    private L2HostilityIntegration() {
    }

    /** True when L2Hostility is loaded and the integration toggle is on. */
    public static boolean l2Enabled() {
        // The transfer hooks call this before touching any L2Hostility capability, so they return
        // early when the mod is absent or the toggle is off.
        return ModList.get().isLoaded("l2hostility")
                && ModConfig.L2HOSTILITY_INTEGRATION_ENABLED.get();
    }

    /**
     * Enumerate every trait carried by {@code entity} with a positive level
     * (read off the capability map). Returns empty list when there is no cap.
     */
    private static List<MobTrait> presentTraits(LivingEntity entity) {
        List<MobTrait> result = new ArrayList<>();
        MobTraitCap cap = capOf(entity);
        if (cap == null) return result;
        for (Map.Entry<MobTrait, Integer> entry : cap.traits.entrySet()) {
            if (entry.getValue() != null && entry.getValue() > 0) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /** True when {@code entity} carries at least one trait. */
    public static boolean hasTraits(LivingEntity entity) {
        return !presentTraits(entity).isEmpty();
    }

    /** The entity's trait capability, or null when the entity is missing, removed or has none. */
    private static MobTraitCap capOf(LivingEntity entity) {
        if (entity == null || entity.m_213877_()) return null;
        if (!MobTraitCap.HOLDER.isProper(entity)) return null;
        return MobTraitCap.HOLDER.get(entity);
    }

    // ==================== Capability inheritance (抛尸能力) ====================

    /**
     * Inherit the parent's capability (traits) onto the newly spawned
     * infection zombie via {@code MiscHandlers.copyCap(source, target)}.
     * Does nothing unless both entities carry the capability.
     */
    public static void inheritOnInfectionDeath(LivingEntity parent, LivingEntity spawned) {
        if (!l2Enabled()) return;
        // Both ends must carry the capability before copyCap runs; a failed copy leaves the
        // spawned zombie's own traits.
        if (capOf(parent) == null || capOf(spawned) == null) return;
        try {
            MiscHandlers.copyCap(parent, spawned);
        } catch (RuntimeException ignored) {
            // inheritance failure is non-fatal; the spawned zombie keeps its own cap
        }
    }

    // ==================== Kill transfer (击杀转移能力) ====================

    /**
     * "击杀转移能力" — randomly take up to {@code count} traits the victim
     * carries into the killer's Mob Traits (level capped at the trait's max).
     */
    public static void gainTraitsOnKill(LivingEntity killer, LivingEntity victim, int count) {
        if (!l2Enabled() || count <= 0) return;
        MobTraitCap killerCap = capOf(killer);
        if (killerCap == null) return;

        List<MobTrait> victimTraits = presentTraits(victim);
        if (victimTraits.isEmpty()) return;

        // Only pick traits the killer hasn't already got
        List<MobTrait> pool = new ArrayList<>();
        for (MobTrait trait : victimTraits) {
            // The killer only gains new traits here; levels of traits it already has are never
            // touched.
            if (!killerCap.hasTrait(trait)) pool.add(trait);
        }
        if (pool.isEmpty()) return;

        // Shuffling and then taking the first toTake entries picks distinct traits at random. With
        // count 3 and a pool of 2, both traits are taken.
        Collections.shuffle(pool);
        int toTake = Math.min(count, pool.size());
        // One try covers the whole loop, so a failure stops the remaining traits while levels
        // already written stay on the killer.
        try {
            for (int i = 0; i < toTake; i++) {
                MobTrait trait = pool.get(i);
                int level = victimCapLevel(victim, trait);
                int max = trait.getMaxLevel();
                // The victim's level is copied but capped at the trait's maximum: level 5 with max
                // 3 gives 3.
                killerCap.setTrait(trait, Math.min(max, level));
            }
        } catch (RuntimeException ignored) {
            // transfer failure is non-fatal
        }
    }

    // ==================== Death transfer (死亡转移能力) ====================

    /**
     * "死亡转移能力" — the heir inherits the traits the dying entity carries.
     * Traits the heir already has are raised by one level when the upgrade
     * option is enabled, otherwise left unchanged.
     */
    public static void transferOnDeath(LivingEntity dying, LivingEntity heir) {
        if (!l2Enabled()) return;
        MobTraitCap dyingCap = capOf(dying);
        MobTraitCap heirCap = capOf(heir);
        if (dyingCap == null || heirCap == null) return;

        boolean upgrade = ModConfig.L2H_TRAIT_UPGRADE_ENABLED.get();
        // As on kill, an exception ends the loop early and keeps the heir's earlier writes.
        try {
            for (Map.Entry<MobTrait, Integer> entry : dyingCap.traits.entrySet()) {
                // Null or non-positive levels are skipped, matching what presentTraits counts as
                // carried.
                if (entry.getValue() == null || entry.getValue() <= 0) continue;
                MobTrait trait = entry.getKey();
                int current = heirCap.getTraitLevel(trait);
                int newLevel;
                if (current > 0) {
                    // level +1 (capped at the trait max) when upgrade is enabled
                    if (!upgrade) continue;
                    // Example: current 2, max 3 gives 3. A trait already at max is rewritten at
                    // the same level.
                    newLevel = Math.min(trait.getMaxLevel(), current + 1);
                } else {
                    // first inheritance: level equals the dying entity's own
                    newLevel = Math.min(trait.getMaxLevel(), entry.getValue());
                }
                heirCap.setTrait(trait, newLevel);
            }
        } catch (RuntimeException ignored) {
            // transfer failure is non-fatal
        }
    }

    // ==================== Helpers ====================

    private static int victimCapLevel(LivingEntity victim, MobTrait trait) {
        MobTraitCap cap = capOf(victim);
        // Falls back to level 1 when the victim's capability can no longer be read.
        return cap == null ? 1 : cap.getTraitLevel(trait);
    }
}
