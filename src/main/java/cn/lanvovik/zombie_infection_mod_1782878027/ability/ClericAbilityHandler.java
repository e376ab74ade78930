/*
 * Gives infected zombies random beneficial mob effects. buildPool scans the effect registry once
 * per call and keeps effects that pass the m_19486_ check, the instant-effect switch and the id
 * and namespace lists. apply then clamps the count, amplifier and duration ranges from config. For
 * each target it draws distinct effects from a copy of the pool, so no effect is picked twice for
 * the same zombie. The duplicate and overwrite switches decide what happens when a target already
 * has the chosen effect.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 牧师能力：给目标僵尸随机施加若干正面药水效果（含持续时间）。
 */
public final class ClericAbilityHandler {

    private ClericAbilityHandler() {
    }

    public static void apply(ZombieVillager source, List<Zombie> targets) {
        List<MobEffect> pool = buildPool();
        if (pool.isEmpty()) return;

        RandomSource random = source.m_217043_();
        // The clamps keep the ranges valid. A configured max below the min is raised to the min.
        // For example, min 3 and max 1 always give 3 effects. Duration is at least 1 tick.
        int minEffects = Math.max(0, ModConfig.CLERIC_MIN_EFFECTS.get());
        int maxEffects = Math.max(minEffects, ModConfig.CLERIC_MAX_EFFECTS.get());
        int maxAmplifier = Math.max(0, ModConfig.CLERIC_MAX_AMPLIFIER.get());
        int minDuration = Math.max(1, ModConfig.CLERIC_MIN_DURATION.get());
        int maxDuration = Math.max(minDuration, ModConfig.CLERIC_MAX_DURATION.get());
        boolean onlyEffectless = ModConfig.CLERIC_ONLY_EFFECTLESS.get();
        boolean allowDuplicate = ModConfig.CLERIC_ALLOW_DUPLICATE.get();
        boolean overwriteExisting = ModConfig.CLERIC_OVERWRITE_EXISTING.get();

        for (Zombie target : targets) {
            if (target == source) continue;
            // With onlyEffectless on, any target whose m_21220_ collection is not empty gets
            // nothing at all.
            if (onlyEffectless && !target.m_21220_().isEmpty()) continue;

            // With min 1 and max 3, the draw is over 3 values, so count is 1, 2 or 3. When min
            // equals max, no draw is made.
            int count = minEffects + (maxEffects > minEffects ? random.m_188503_(maxEffects - minEffects + 1) : 0);
            List<MobEffect> candidates = new ArrayList<>(pool);
            for (int i = 0; i < count && !candidates.isEmpty(); i++) {
                // Removing the pick from the candidate copy prevents repeats. The loop also stops
                // early once the pool runs out, so count is an upper bound.
                MobEffect chosen = candidates.remove(random.m_188503_(candidates.size()));
                boolean has = target.m_21023_(chosen);
                // A skipped duplicate still uses up one of the count's iterations, so a target can
                // get fewer effects than count.
                if (has && !allowDuplicate) continue;
                // Overwriting only matters when duplicates are allowed. The existing effect is
                // removed first so the new instance replaces it.
                if (has && overwriteExisting) {
                    target.m_21195_(chosen);
                }
                // Amplifier is drawn from 0 to maxAmplifier inclusive. A max of 0 always gives
                // amplifier 0.
                int amplifier = maxAmplifier > 0 ? random.m_188503_(maxAmplifier + 1) : 0;
                int duration = minDuration + (maxDuration > minDuration ? random.m_188503_(maxDuration - minDuration + 1) : 0);
                target.m_7292_(new MobEffectInstance(chosen, duration, amplifier, false, true, true));
            }
        }
    }

    private static List<MobEffect> buildPool() {
        List<? extends String> whitelist = ModConfig.CLERIC_EFFECT_WHITELIST.get();
        List<? extends String> blacklist = ModConfig.CLERIC_EFFECT_BLACKLIST.get();
        List<? extends String> modWhitelist = ModConfig.CLERIC_MOD_WHITELIST.get();
        List<? extends String> modBlacklist = ModConfig.CLERIC_MOD_BLACKLIST.get();
        boolean includeInstant = ModConfig.CLERIC_INCLUDE_INSTANT.get();

        List<MobEffect> pool = new ArrayList<>();
        for (MobEffect effect : ForgeRegistries.MOB_EFFECTS) {
            if (!effect.m_19486_()) continue;
            if (!includeInstant && effect.m_8093_()) continue;
            // Effects with no registry key are skipped, because every filter below compares ids.
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
            if (id == null) continue;
            String full = id.toString();
            // The effect lists compare the full "namespace:path" id, while the mod lists compare
            // only the namespace. A blacklist entry excludes an effect even if it is whitelisted.
            if (!whitelist.isEmpty() && !whitelist.contains(full)) continue;
            if (blacklist.contains(full)) continue;
            if (!modWhitelist.isEmpty() && !modWhitelist.contains(id.m_135827_())) continue;
            if (modBlacklist.contains(id.m_135827_())) continue;
            pool.add(effect);
        }
        return pool;
    }
}
