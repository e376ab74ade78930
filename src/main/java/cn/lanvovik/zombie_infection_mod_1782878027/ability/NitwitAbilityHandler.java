/*
 * Stacks attribute debuff layers from nitwit zombie villagers onto other entities and removes them
 * again. Each target's persistent data holds, under TAG_ROOT, a layer count per source UUID. Each
 * source holds, under TAG_TARGETS, the UUIDs it has affected, which is how returnAll finds its
 * targets. Every layer becomes one attribute modifier per enabled attribute, with a UUID derived
 * from source, layer number and attribute key, so applyLayer, removeLayer and reapply address the
 * same modifier without storing it. tickDecay removes layers from the top while a source is gone
 * or out of range.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeMod;

/**
 * Nitwit ability: stacks attribute debuff layers on targets, keyed by the source zombie villager,
 * which in turn records the targets it has affected.
 */
public final class NitwitAbilityHandler {
    /**
     * Target-side compound mapping a source UUID string to its layer count. Layers are numbered 1
     * up to that count, because they are added one above the count and removed from the top.
     */
    public static final String TAG_ROOT = "ZiNitwitDebuffLayers";
    /**
     * Source-side list of target UUID strings, filled by recordTarget and cleared by returnAll.
     */
    public static final String TAG_TARGETS = "ZiNitwitDebuffTargets";

    private NitwitAbilityHandler() {
    }

    private record DebuffAttribute(String key, Attribute attribute,
                                   ForgeConfigSpec.BooleanValue enabled,
                                   ForgeConfigSpec.DoubleValue perLayer) {
    }

    private static List<DebuffAttribute> attributes() {
        return List.of(
                new DebuffAttribute("max_health", Attributes.f_22276_,
                        ModConfig.NITWIT_DEBUFF_MAX_HEALTH, ModConfig.NITWIT_MAX_HEALTH_PER_LAYER),
                new DebuffAttribute("attack_damage", Attributes.f_22281_,
                        ModConfig.NITWIT_DEBUFF_ATTACK_DAMAGE, ModConfig.NITWIT_ATTACK_DAMAGE_PER_LAYER),
                new DebuffAttribute("movement_speed", Attributes.f_22279_,
                        ModConfig.NITWIT_DEBUFF_MOVEMENT_SPEED, ModConfig.NITWIT_MOVEMENT_SPEED_PER_LAYER),
                new DebuffAttribute("armor", Attributes.f_22284_,
                        ModConfig.NITWIT_DEBUFF_ARMOR, ModConfig.NITWIT_ARMOR_PER_LAYER),
                new DebuffAttribute("armor_toughness", Attributes.f_22285_,
                        ModConfig.NITWIT_DEBUFF_ARMOR_TOUGHNESS, ModConfig.NITWIT_ARMOR_TOUGHNESS_PER_LAYER),
                new DebuffAttribute("attack_speed", Attributes.f_22283_,
                        ModConfig.NITWIT_DEBUFF_ATTACK_SPEED, ModConfig.NITWIT_ATTACK_SPEED_PER_LAYER),
                new DebuffAttribute("knockback_resistance", Attributes.f_22278_,
                        ModConfig.NITWIT_DEBUFF_KNOCKBACK_RESISTANCE, ModConfig.NITWIT_KNOCKBACK_RESISTANCE_PER_LAYER),
                new DebuffAttribute("entity_reach", ForgeMod.ENTITY_REACH.get(),
                        ModConfig.NITWIT_DEBUFF_ENTITY_REACH, ModConfig.NITWIT_ENTITY_REACH_PER_LAYER)
        );
    }

    public static boolean isNitwit(ZombieVillager villager) {
        return villager.m_7141_().m_35571_() == VillagerProfession.f_35596_;
    }

    /**
     * Zombies and zombie horses count as friendly outright. Otherwise each configured entry is
     * tried as an entity type tag: entries that yield no id are skipped, and the first matching
     * tag wins.
     */
    public static boolean isFriendly(LivingEntity target) {
        if (target instanceof Zombie) {
            return true;
        }
        if (target instanceof ZombieHorse) {
            return true;
        }
        for (String entry : ModConfig.NITWIT_FRIENDLY_TAGS.get()) {
            ResourceLocation id = ResourceLocation.m_135820_(entry);
            if (id == null) {
                continue;
            }
            TagKey<EntityType<?>> tag = TagKey.m_203882_(Registries.f_256939_, id);
            if (target.m_6095_().m_204039_(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Players are checked before the friendly test, so they are governed only by the player option
     * even if a friendly tag matches them.
     */
    public static boolean isEligible(LivingEntity target) {
        if (!target.m_6084_()) {
            return false;
        }
        if (target instanceof Player) {
            return ModConfig.NITWIT_AFFECT_PLAYERS.get();
        }
        if (isFriendly(target)) {
            return ModConfig.NITWIT_AFFECT_FRIENDLY.get();
        }
        return true;
    }

    /**
     * Adds one layer, numbered one above this source's current count. A negative maximum means no
     * cap. With a cap of 3, a count of 2 yields layer 3, while a count of 3 returns unchanged. The
     * count and the source's target list are updated only when applyLayer placed or found at least
     * one modifier.
     */
    public static void applyToTarget(ZombieVillager source, LivingEntity target) {
        if (!isEligible(target)) {
            return;
        }

        String sourceKey = source.m_20148_().toString();
        CompoundTag data = target.getPersistentData();
        CompoundTag root = data.m_128469_(TAG_ROOT);
        int current = root.m_128451_(sourceKey);
        int max = ModConfig.NITWIT_MAX_LAYERS.get();
        if (max >= 0 && current >= max) {
            return;
        }

        int layer = current + 1;
        if (!applyLayer(target, sourceKey, layer)) {
            return;
        }

        root.m_128405_(sourceKey, layer);
        data.m_128365_(TAG_ROOT, root);
        recordTarget(source, target.m_20148_());
    }

    /**
     * Returns true when at least one attribute carries this layer's modifier, whether added now or
     * already present. Disabled attributes, zero amounts and attributes the target lacks are
     * skipped.
     */
    private static boolean applyLayer(LivingEntity target, String sourceKey, int layer) {
        AttributeModifier.Operation operation = operation();
        double minMaxHealth = ModConfig.NITWIT_MIN_MAX_HEALTH.get();
        boolean applied = false;

        for (DebuffAttribute entry : attributes()) {
            if (!entry.enabled().get()) {
                continue;
            }
            double per = entry.perLayer().get();
            if (per == 0.0D) {
                continue;
            }
            AttributeInstance instance = target.m_21051_(entry.attribute());
            if (instance == null) {
                continue;
            }

            UUID id = modifierId(sourceKey, layer, entry.key());
            // Deterministic ids let reapply call this for existing layers without stacking a
            // second modifier.
            if (instance.m_22111_(id) != null) {
                applied = true;
                continue;
            }

            // A max health layer is skipped when the estimated result would fall under the
            // configured floor. For example, with a floor of 4 and an estimate of 3, max health is
            // left alone while the other attributes still apply.
            if (entry.attribute() == Attributes.f_22276_
                    && prospective(instance, per, operation) < minMaxHealth) {
                continue;
            }

            instance.m_22118_(new AttributeModifier(id, "zi_nitwit_debuff", per, operation));
            applied = true;
        }
        return applied;
    }

    /**
     * Estimates the attribute value after this layer. An additive amount is added to the current
     * reading; under MULTIPLY_BASE, the amount is first multiplied by a second reading of the
     * instance.
     */
    private static double prospective(AttributeInstance instance, double per, AttributeModifier.Operation operation) {
        if (operation == AttributeModifier.Operation.MULTIPLY_BASE) {
            return instance.m_22135_() + instance.m_22115_() * per;
        }
        return instance.m_22135_() + per;
    }

    /**
     * Removes the modifier from every attribute regardless of its enabled flag, so turning an
     * attribute off after the fact does not leave its modifiers behind.
     */
    private static void removeLayer(LivingEntity target, String sourceKey, int layer) {
        for (DebuffAttribute entry : attributes()) {
            AttributeInstance instance = target.m_21051_(entry.attribute());
            if (instance == null) {
                continue;
            }
            instance.m_22120_(modifierId(sourceKey, layer, entry.key()));
        }
    }

    public static void removeAllFromSource(LivingEntity target, String sourceKey) {
        CompoundTag data = target.getPersistentData();
        if (!data.m_128441_(TAG_ROOT)) {
            return;
        }

        CompoundTag root = data.m_128469_(TAG_ROOT);
        int layers = root.m_128451_(sourceKey);
        for (int layer = 1; layer <= layers; layer++) {
            removeLayer(target, sourceKey, layer);
        }
        root.m_128473_(sourceKey);
        if (root.m_128456_()) {
            data.m_128473_(TAG_ROOT);
        } else {
            data.m_128365_(TAG_ROOT, root);
        }
    }

    /**
     * Re-adds the modifiers for every stored layer of every source, relying on applyLayer to skip
     * those already present. Stored counts are not changed, even when a layer no longer applies.
     */
    public static void reapply(LivingEntity target) {
        CompoundTag data = target.getPersistentData();
        if (!data.m_128441_(TAG_ROOT)) {
            return;
        }

        CompoundTag root = data.m_128469_(TAG_ROOT);
        for (String sourceKey : new ArrayList<>(root.m_128431_())) {
            int layers = root.m_128451_(sourceKey);
            for (int layer = 1; layer <= layers; layer++) {
                applyLayer(target, sourceKey, layer);
            }
        }
    }

    /**
     * Only runs on a server level. Ids that fail to parse, or don't resolve to a living entity,
     * are skipped, yet the whole list is cleared afterwards, so those targets keep their layers
     * unless tickDecay removes them. Type 8 is the NBT string tag, so only string entries are
     * read.
     */
    public static void returnAll(ZombieVillager source) {
        if (!(source.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        String sourceKey = source.m_20148_().toString();
        ListTag list = source.getPersistentData().m_128437_(TAG_TARGETS, 8);
        for (int i = 0; i < list.size(); i++) {
            UUID targetId = parseUuid(list.m_128778_(i));
            if (targetId == null) {
                continue;
            }
            Entity entity = level.m_8791_(targetId);
            if (entity instanceof LivingEntity living) {
                removeAllFromSource(living, sourceKey);
            }
        }
        source.getPersistentData().m_128473_(TAG_TARGETS);
    }

    public static void tickDecay(LivingEntity target) {
        CompoundTag data = target.getPersistentData();
        if (!data.m_128441_(TAG_ROOT)) {
            return;
        }

        // The interval is clamped to at least 1 so the modulo never divides by zero. With 20, the
        // work runs only when the target's f_19797_ counter is a multiple of 20.
        int interval = Math.max(1, ModConfig.NITWIT_DECAY_INTERVAL.get());
        if (target.f_19797_ % interval != 0) {
            return;
        }

        CompoundTag root = data.m_128469_(TAG_ROOT);
        if (root.m_128456_()) {
            data.m_128473_(TAG_ROOT);
            return;
        }

        if (!(target.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        double radius = ModConfig.NITWIT_RADIUS.get();
        int decay = Math.max(1, ModConfig.NITWIT_DECAY_LAYERS.get());
        boolean changed = false;

        // The keys are copied first because the loop removes entries from root.
        for (String sourceKey : new ArrayList<>(root.m_128431_())) {
            int layers = root.m_128451_(sourceKey);
            UUID sourceId = parseUuid(sourceKey);
            Entity source = sourceId == null ? null : level.m_8791_(sourceId);
            // A source counts as away when its id doesn't parse, it can't be found, it isn't a
            // zombie villager, it fails the check isEligible starts with, or it lies beyond the
            // radius. The comparison is squared, so a radius of 8 is tested against 64.
            boolean away = !(source instanceof ZombieVillager villager)
                    || !villager.m_6084_()
                    || source.m_20280_(target) > radius * radius;

            // Without decay-on-leave nothing is removed. Otherwise layers come off from the top so
            // numbering stays contiguous. With 5 layers and a decay of 2, layers 5 and 4 go and
            // the count becomes 3; a decay of 7 removes all five layers and the entry.
            if (away && ModConfig.NITWIT_DECAY_ON_LEAVE.get()) {
                int newLayers = Math.max(0, layers - decay);
                for (int layer = layers; layer > newLayers; layer--) {
                    removeLayer(target, sourceKey, layer);
                }
                if (newLayers == 0) {
                    root.m_128473_(sourceKey);
                } else {
                    root.m_128405_(sourceKey, newLayers);
                }
                changed = true;
            }
        }

        if (changed) {
            if (root.m_128456_()) {
                data.m_128473_(TAG_ROOT);
            } else {
                data.m_128365_(TAG_ROOT, root);
            }
        }
    }

    /**
     * Appends the target only if it is not listed yet, so repeated layers from one source record a
     * target once.
     */
    private static void recordTarget(ZombieVillager source, UUID targetId) {
        CompoundTag data = source.getPersistentData();
        ListTag list = data.m_128437_(TAG_TARGETS, 8);
        String value = targetId.toString();
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.m_128778_(i))) {
                return;
            }
        }
        list.add(StringTag.m_129297_(value));
        data.m_128365_(TAG_TARGETS, list);
    }

    /**
     * Compares case-insensitively; any value other than multiply_base yields ADDITION.
     */
    private static AttributeModifier.Operation operation() {
        String value = ModConfig.NITWIT_MODIFIER_OPERATION.get().toLowerCase(Locale.ROOT);
        if ("multiply_base".equals(value)) {
            return AttributeModifier.Operation.MULTIPLY_BASE;
        }
        return AttributeModifier.Operation.ADDITION;
    }

    /**
     * Name-based UUID, so the same source, layer and attribute key always give the same id.
     */
    private static UUID modifierId(String sourceKey, int layer, String attributeKey) {
        String name = "zombie_villager_abilities:nitwit_debuff:" + sourceKey + ":" + layer + ":" + attributeKey;
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    private static UUID parseUuid(String value) {
        try {
            return UUID.fromString(value);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
