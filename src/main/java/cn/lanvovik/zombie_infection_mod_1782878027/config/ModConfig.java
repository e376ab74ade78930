/*
 * Builds one Forge config spec on a single shared builder, with seven sibling sections:
 * zombie_villager_abilities, librarian, weaponsmith, armorer, cleric, nitwit and l2hostility.
 * Static fields and static blocks run in textual order, so each static block closes the previous
 * section and opens the next before the fields below it define their keys, and SPEC is built only
 * after the final pop. Moving a field across a block moves its key into another section, and
 * building SPEC earlier would leave out every key defined after it. Values are read and set
 * through the public fields, as the example does with ZVA_TRIGGER_CHANCE.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

/**
 * Common config for the zombie villager abilities and the L2Hostility integration.
 * Registered in ZombieInfectionMod as a COMMON config.
 */
public final class ModConfig {
    /**
     * Every define below goes through this builder, and its current push path decides which
     * section a key lands in. That is why key names such as enabled, mod_whitelist or chance_head
     * can recur in several sections without clashing.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    static {
        // Opens the first section; the fields up to the next static block belong to it, and that
        // block has to pop it before pushing librarian.
        BUILDER.push("zombie_villager_abilities");
    }
    public static final BooleanValue ZVA_ENABLED =
            BUILDER.comment("Master switch for all zombie villager profession abilities.").define("enabled", true);
    /**
     * Validated against 0..72000 when the file loads, default 20; the range has no negative value,
     * so 0 is the lowest setting.
     */
    public static final IntValue ZVA_SCAN_INTERVAL =
            BUILDER.comment("Ticks between ability checks (0 = never check).")
                    .defineInRange("scan_interval", 20, 0, 72000);
    /**
     * A probability in 0.0..1.0 with default 0.5; the example sets it to 1.0 so that every check
     * casts.
     */
    public static final DoubleValue ZVA_TRIGGER_CHANCE =
            BUILDER.comment("Chance per check that the ability is cast.")
                    .defineInRange("trigger_chance", 0.5, 0.0, 1.0);
    /**
     * Accepts 0.0..64.0; at the default 8.0 the zombies the example places 3 blocks from each
     * villager are well inside it.
     */
    public static final DoubleValue ZVA_RADIUS =
            BUILDER.comment("Radius in blocks in which nearby zombies are affected.")
                    .defineInRange("radius", 8.0, 0.0, 64.0);
    /**
     * Same 0..72000 range as scan_interval, default 200 ticks, which spans ten of the default
     * 20-tick scan intervals.
     */
    public static final IntValue ZVA_COOLDOWN =
            BUILDER.comment("Cooldown in ticks after a successful cast.").defineInRange("cooldown", 200, 0, 72000);
    static {
        // Popping before the push keeps librarian a sibling of zombie_villager_abilities; without
        // the pop, librarian and every later section would nest one level deeper and their keys
        // would move in the file.
        BUILDER.pop().push("librarian");
    }
    public static final BooleanValue LIB_ENABLED =
            BUILDER.comment("Enable the librarian enchanting ability.").define("enabled", true);
    /**
     * Each of the six slot switches has a matching chance field further down for the same slot.
     */
    public static final BooleanValue LIB_SLOT_MAINHAND =
            BUILDER.comment("Allow enchanting the main hand item.").define("slot_mainhand", true);
    public static final BooleanValue LIB_SLOT_OFFHAND =
            BUILDER.comment("Allow enchanting the off hand item.").define("slot_offhand", true);
    public static final BooleanValue LIB_SLOT_HEAD =
            BUILDER.comment("Allow enchanting the helmet.").define("slot_head", true);
    public static final BooleanValue LIB_SLOT_CHEST =
            BUILDER.comment("Allow enchanting the chestplate.").define("slot_chest", true);
    public static final BooleanValue LIB_SLOT_LEGS =
            BUILDER.comment("Allow enchanting the leggings.").define("slot_legs", true);
    public static final BooleanValue LIB_SLOT_FEET =
            BUILDER.comment("Allow enchanting the boots.").define("slot_feet", true);
    /**
     * The six chances are independent values in 0.0..1.0, all defaulting to 0.5, so they do not
     * have to add up to any total.
     */
    public static final DoubleValue LIB_CHANCE_MAINHAND =
            BUILDER.comment("Chance to pick the main hand slot.").defineInRange("chance_mainhand", 0.5, 0.0, 1.0);
    public static final DoubleValue LIB_CHANCE_OFFHAND =
            BUILDER.comment("Chance to pick the off hand slot.").defineInRange("chance_offhand", 0.5, 0.0, 1.0);
    public static final DoubleValue LIB_CHANCE_HEAD =
            BUILDER.comment("Chance to pick the head slot.").defineInRange("chance_head", 0.5, 0.0, 1.0);
    public static final DoubleValue LIB_CHANCE_CHEST =
            BUILDER.comment("Chance to pick the chest slot.").defineInRange("chance_chest", 0.5, 0.0, 1.0);
    public static final DoubleValue LIB_CHANCE_LEGS =
            BUILDER.comment("Chance to pick the legs slot.").defineInRange("chance_legs", 0.5, 0.0, 1.0);
    public static final DoubleValue LIB_CHANCE_FEET =
            BUILDER.comment("Chance to pick the feet slot.").defineInRange("chance_feet", 0.5, 0.0, 1.0);
    public static final BooleanValue LIB_RANDOM_SINGLE_SLOT =
            BUILDER.comment("Enchant only one random slot out of the picked ones.").define("random_single_slot", false);
    /**
     * min_enchants and max_enchants are each checked only against their own 0..64 range; the
     * defaults 1 and 3 allow three different counts.
     */
    public static final IntValue LIB_MIN_ENCHANTS =
            BUILDER.comment("Minimum number of enchantments added per item.").defineInRange("min_enchants", 1, 0, 64);
    public static final IntValue LIB_MAX_ENCHANTS =
            BUILDER.comment("Maximum number of enchantments added per item.").defineInRange("max_enchants", 3, 0, 64);
    /**
     * Both level bounds accept 0..255; min_level defaults to 1 and max_level to 0, the value its
     * key comment reserves for the enchantment's own maximum.
     */
    public static final IntValue LIB_MIN_LEVEL =
            BUILDER.comment("Minimum enchantment level (raised to the enchantment's own minimum).")
                    .defineInRange("min_level", 1, 0, 255);
    public static final IntValue LIB_MAX_LEVEL =
            BUILDER.comment("Maximum enchantment level (0 = the enchantment's own maximum).")
                    .defineInRange("max_level", 0, 0, 255);
    public static final BooleanValue LIB_ALLOW_TREASURE =
            BUILDER.comment("Allow treasure and curse enchantments.").define("allow_treasure", false);
    public static final BooleanValue LIB_ALLOW_CONFLICTING =
            BUILDER.comment("Allow mutually exclusive enchantments on one item.").define("allow_conflicting", false);
    public static final BooleanValue LIB_ALLOW_BOOK =
            BUILDER.comment("Allow adding enchantments to enchanted books.").define("allow_book", true);
    public static final BooleanValue LIB_ONLY_UNENCHANTED =
            BUILDER.comment("Only enchant items that have no enchantments yet.").define("only_unenchanted", false);
    /**
     * Separate booleans; by their comments merge is consulted only while replace is false, so the
     * defaults false and true add new enchantments beside the old ones.
     */
    public static final BooleanValue LIB_REPLACE_EXISTING =
            BUILDER.comment("Replace the item's existing enchantments.").define("replace_existing", false);
    public static final BooleanValue LIB_MERGE_EXISTING =
            BUILDER.comment("Add to existing enchantments (used when replace_existing is false).")
                    .define("merge_existing", true);
    /**
     * The six librarian lists are built by strings with no defaults, so each starts as an empty
     * list.
     */
    public static final ConfigValue<List<? extends String>> LIB_MOD_WHITELIST =
            strings(BUILDER.comment("Only enchantments from these mod ids (empty = all)."), "mod_whitelist");
    public static final ConfigValue<List<? extends String>> LIB_MOD_BLACKLIST =
            strings(BUILDER.comment("Never enchantments from these mod ids."), "mod_blacklist");
    public static final ConfigValue<List<? extends String>> LIB_ENCH_WHITELIST =
            strings(BUILDER.comment("Only these enchantment ids (empty = all)."), "ench_whitelist");
    public static final ConfigValue<List<? extends String>> LIB_ENCH_BLACKLIST =
            strings(BUILDER.comment("Never these enchantment ids."), "ench_blacklist");
    public static final ConfigValue<List<? extends String>> LIB_ITEM_WHITELIST =
            strings(BUILDER.comment("Only enchant these item ids (empty = all)."), "item_whitelist");
    public static final ConfigValue<List<? extends String>> LIB_ITEM_BLACKLIST =
            strings(BUILDER.comment("Never enchant these item ids."), "item_blacklist");
    static {
        // Closes librarian and opens weaponsmith; mod_whitelist, mod_blacklist, item_whitelist and
        // item_blacklist are defined again below and stay apart only through this section path.
        BUILDER.pop().push("weaponsmith");
    }
    public static final BooleanValue WS_ENABLED =
            BUILDER.comment("Enable the weaponsmith weapon-giving ability.").define("enabled", true);
    /**
     * The two trailing arguments become the default list through strings, so a new file holds
     * these two tag ids.
     */
    public static final ConfigValue<List<? extends String>> WS_WEAPON_TAGS =
            strings(BUILDER.comment("Item tags whose items always count as weapons."),
                    "weapon_tags", "minecraft:swords", "minecraft:axes");
    public static final BooleanValue WS_INCLUDE_RANGED =
            BUILDER.comment("Include bows, crossbows and tridents.").define("include_ranged", true);
    public static final BooleanValue WS_INCLUDE_TOOLS =
            BUILDER.comment("Include digging tools that are not in the weapon tags.").define("include_tools", false);
    /**
     * Threshold in 0.0..1024.0 with default 4.0; by its comment it applies only to items outside
     * weapon_tags.
     */
    public static final DoubleValue WS_MIN_ATTACK_DAMAGE =
            BUILDER.comment("Minimum attack damage for untagged items to count as weapons.")
                    .defineInRange("min_attack_damage", 4.0, 0.0, 1024.0);
    public static final BooleanValue WS_REPLACE_EXISTING =
            BUILDER.comment("Replace a main hand item the zombie already holds.").define("replace_existing", false);
    /**
     * Drop and enchant chances are both probabilities in 0.0..1.0, with defaults 0.085 and 0.25.
     */
    public static final DoubleValue WS_DROP_CHANCE =
            BUILDER.comment("Drop chance of the given weapon.").defineInRange("drop_chance", 0.085, 0.0, 1.0);
    public static final DoubleValue WS_ENCHANT_CHANCE =
            BUILDER.comment("Chance that the given weapon is enchanted.")
                    .defineInRange("enchant_chance", 0.25, 0.0, 1.0);
    public static final ConfigValue<List<? extends String>> WS_MOD_WHITELIST =
            strings(BUILDER.comment("Only weapons from these mod ids (empty = all)."), "mod_whitelist");
    public static final ConfigValue<List<? extends String>> WS_MOD_BLACKLIST =
            strings(BUILDER.comment("Never weapons from these mod ids."), "mod_blacklist");
    public static final ConfigValue<List<? extends String>> WS_ITEM_WHITELIST =
            strings(BUILDER.comment("Only these item ids (empty = all)."), "item_whitelist");
    public static final ConfigValue<List<? extends String>> WS_ITEM_BLACKLIST =
            strings(BUILDER.comment("Never these item ids."), "item_blacklist");
    static {
        // Closes weaponsmith and opens armorer, which defines its own copies of the whitelist and
        // blacklist keys.
        BUILDER.pop().push("armorer");
    }
    public static final BooleanValue ARM_ENABLED =
            BUILDER.comment("Enable the armorer armor-giving ability.").define("enabled", true);
    /**
     * Defaults to all four slot names; the element check in strings only requires that each entry
     * is a String, so a misspelt slot name still passes validation.
     */
    public static final ConfigValue<List<? extends String>> ARM_ALLOWED_SLOTS =
            strings(BUILDER.comment("Slots that may receive armor: head, chest, legs, feet."),
                    "allowed_slots", "head", "chest", "legs", "feet");
    public static final BooleanValue ARM_RANDOM_SINGLE_SLOT =
            BUILDER.comment("Give only one piece in a random allowed slot.").define("random_single_slot", false);
    /**
     * The four chances are independent values in 0.0..1.0, each defaulting to 0.5.
     */
    public static final DoubleValue ARM_CHANCE_HEAD =
            BUILDER.comment("Chance to give a helmet.").defineInRange("chance_head", 0.5, 0.0, 1.0);
    public static final DoubleValue ARM_CHANCE_CHEST =
            BUILDER.comment("Chance to give a chestplate.").defineInRange("chance_chest", 0.5, 0.0, 1.0);
    public static final DoubleValue ARM_CHANCE_LEGS =
            BUILDER.comment("Chance to give leggings.").defineInRange("chance_legs", 0.5, 0.0, 1.0);
    public static final DoubleValue ARM_CHANCE_FEET =
            BUILDER.comment("Chance to give boots.").defineInRange("chance_feet", 0.5, 0.0, 1.0);
    /**
     * Six material switches plus one for armor from other mods; all seven default to true.
     */
    public static final BooleanValue ARM_INCLUDE_LEATHER =
            BUILDER.comment("Include leather armor.").define("include_leather", true);
    public static final BooleanValue ARM_INCLUDE_CHAINMAIL =
            BUILDER.comment("Include chainmail armor.").define("include_chainmail", true);
    public static final BooleanValue ARM_INCLUDE_IRON =
            BUILDER.comment("Include iron armor.").define("include_iron", true);
    public static final BooleanValue ARM_INCLUDE_GOLD =
            BUILDER.comment("Include gold armor.").define("include_gold", true);
    public static final BooleanValue ARM_INCLUDE_DIAMOND =
            BUILDER.comment("Include diamond armor.").define("include_diamond", true);
    public static final BooleanValue ARM_INCLUDE_NETHERITE =
            BUILDER.comment("Include netherite armor.").define("include_netherite", true);
    public static final BooleanValue ARM_INCLUDE_MOD_ARMOR =
            BUILDER.comment("Include armor from other mods.").define("include_mod_armor", true);
    /**
     * Defaults to 0.0, the bottom of its 0.0..1024.0 range.
     */
    public static final DoubleValue ARM_MIN_ARMOR =
            BUILDER.comment("Minimum armor value of a piece.").defineInRange("min_armor", 0.0, 0.0, 1024.0);
    public static final BooleanValue ARM_OVERWRITE_EXISTING =
            BUILDER.comment("Replace armor the zombie already wears.").define("overwrite_existing", false);
    public static final DoubleValue ARM_DROP_CHANCE =
            BUILDER.comment("Drop chance of the given armor.").defineInRange("drop_chance", 0.085, 0.0, 1.0);
    public static final DoubleValue ARM_ENCHANT_CHANCE =
            BUILDER.comment("Chance that a given piece is enchanted.").defineInRange("enchant_chance", 0.25, 0.0, 1.0);
    /**
     * Both counts accept 0..64 and are checked separately; the defaults of 1 and 2 give an
     * enchanted piece one or two enchantments.
     */
    public static final IntValue ARM_ENCHANT_MIN_COUNT =
            BUILDER.comment("Minimum number of enchantments on an enchanted piece.")
                    .defineInRange("enchant_min_count", 1, 0, 64);
    public static final IntValue ARM_ENCHANT_MAX_COUNT =
            BUILDER.comment("Maximum number of enchantments on an enchanted piece.")
                    .defineInRange("enchant_max_count", 2, 0, 64);
    public static final BooleanValue ARM_ALLOW_TREASURE =
            BUILDER.comment("Allow treasure and curse enchantments.").define("allow_treasure", false);
    public static final ConfigValue<List<? extends String>> ARM_MOD_WHITELIST =
            strings(BUILDER.comment("Only armor from these mod ids (empty = all)."), "mod_whitelist");
    public static final ConfigValue<List<? extends String>> ARM_MOD_BLACKLIST =
            strings(BUILDER.comment("Never armor from these mod ids."), "mod_blacklist");
    public static final ConfigValue<List<? extends String>> ARM_ITEM_WHITELIST =
            strings(BUILDER.comment("Only these item ids (empty = all)."), "item_whitelist");
    public static final ConfigValue<List<? extends String>> ARM_ITEM_BLACKLIST =
            strings(BUILDER.comment("Never these item ids."), "item_blacklist");
    static {
        // Closes armorer and opens cleric, which has its own interval, chance, radius and cooldown
        // instead of sharing the zombie_villager_abilities ones; the example sets
        // CLERIC_TRIGGER_CHANCE to 1.0 separately for this reason.
        BUILDER.pop().push("cleric");
    }
    public static final BooleanValue CLERIC_ENABLED =
            BUILDER.comment("Enable the cleric potion-buff ability.").define("enabled", true);
    public static final IntValue CLERIC_INTERVAL =
            BUILDER.comment("Ticks between cleric checks (0 = never check).").defineInRange("interval", 100, 0, 72000);
    public static final DoubleValue CLERIC_TRIGGER_CHANCE =
            BUILDER.comment("Chance per check that the buff is cast.").defineInRange("trigger_chance", 0.5, 0.0, 1.0);
    public static final DoubleValue CLERIC_RADIUS =
            BUILDER.comment("Radius in blocks in which nearby zombies are buffed.")
                    .defineInRange("radius", 8.0, 0.0, 64.0);
    /**
     * Default 400 ticks, twice the shared cooldown's default of 200, with the same 0..72000 range.
     */
    public static final IntValue CLERIC_COOLDOWN =
            BUILDER.comment("Cooldown in ticks after a successful cast.").defineInRange("cooldown", 400, 0, 72000);
    public static final IntValue CLERIC_MIN_EFFECTS =
            BUILDER.comment("Minimum number of effects per zombie.").defineInRange("min_effects", 1, 0, 64);
    public static final IntValue CLERIC_MAX_EFFECTS =
            BUILDER.comment("Maximum number of effects per zombie.").defineInRange("max_effects", 2, 0, 64);
    public static final IntValue CLERIC_MAX_AMPLIFIER =
            BUILDER.comment("Maximum effect amplifier (0 = level I).").defineInRange("max_amplifier", 1, 0, 255);
    /**
     * Both duration bounds start at 1, not 0, so a zero-tick duration is rejected; the defaults
     * are 200 and 600 ticks.
     */
    public static final IntValue CLERIC_MIN_DURATION =
            BUILDER.comment("Minimum effect duration in ticks.").defineInRange("min_duration", 200, 1, 1000000);
    public static final IntValue CLERIC_MAX_DURATION =
            BUILDER.comment("Maximum effect duration in ticks.").defineInRange("max_duration", 600, 1, 1000000);
    public static final BooleanValue CLERIC_ONLY_EFFECTLESS =
            BUILDER.comment("Only buff zombies that have no active effects.").define("only_effectless", false);
    public static final BooleanValue CLERIC_ALLOW_DUPLICATE =
            BUILDER.comment("Allow applying an effect the zombie already has.").define("allow_duplicate", false);
    /**
     * By its comment this has an effect only while allow_duplicate is true; both default to false.
     */
    public static final BooleanValue CLERIC_OVERWRITE_EXISTING =
            BUILDER.comment("Remove an existing effect before reapplying it (needs allow_duplicate).")
                    .define("overwrite_existing", false);
    public static final BooleanValue CLERIC_INCLUDE_INSTANT =
            BUILDER.comment("Include instant effects such as instant health.").define("include_instant", false);
    /**
     * All four cleric lists start empty because strings is given no defaults.
     */
    public static final ConfigValue<List<? extends String>> CLERIC_EFFECT_WHITELIST =
            strings(BUILDER.comment("Only these effect ids (empty = all beneficial)."), "effect_whitelist");
    public static final ConfigValue<List<? extends String>> CLERIC_EFFECT_BLACKLIST =
            strings(BUILDER.comment("Never these effect ids."), "effect_blacklist");
    public static final ConfigValue<List<? extends String>> CLERIC_MOD_WHITELIST =
            strings(BUILDER.comment("Only effects from these mod ids (empty = all)."), "mod_whitelist");
    public static final ConfigValue<List<? extends String>> CLERIC_MOD_BLACKLIST =
            strings(BUILDER.comment("Never effects from these mod ids."), "mod_blacklist");
    static {
        // Closes cleric and opens nitwit, the largest section.
        BUILDER.pop().push("nitwit");
    }
    public static final BooleanValue NITWIT_ENABLED =
            BUILDER.comment("Enable the nitwit debuff-layer ability.").define("enabled", true);
    /**
     * The pulse interval may be 0, unlike decay_interval below, which must be at least 1.
     */
    public static final IntValue NITWIT_INTERVAL =
            BUILDER.comment("Ticks between nitwit debuff pulses (0 = never).").defineInRange("interval", 100, 0, 72000);
    public static final DoubleValue NITWIT_RADIUS =
            BUILDER.comment("Radius in blocks for applying and keeping debuffs.")
                    .defineInRange("radius", 8.0, 0.0, 64.0);
    /**
     * The range -1..1024 admits exactly one value below zero, -1, which the key's comment reserves
     * for no limit; the default is 5.
     */
    public static final IntValue NITWIT_MAX_LAYERS =
            BUILDER.comment("Maximum debuff layers per nitwit on one target (-1 = unlimited).")
                    .defineInRange("max_layers", 5, -1, 1024);
    /**
     * Defined with a plain String default, so the spec only checks that the value is a string; the
     * two operation names come from its comment, and any other text still passes validation.
     */
    public static final ConfigValue<String> NITWIT_MODIFIER_OPERATION =
            BUILDER.comment("Attribute modifier operation: addition or multiply_base.")
                    .define("modifier_operation", "addition");
    /**
     * Floor in 0.0..1024.0, default 2.0, for the max health debuff.
     */
    public static final DoubleValue NITWIT_MIN_MAX_HEALTH =
            BUILDER.comment("Max health is never reduced below this value.")
                    .defineInRange("min_max_health", 2.0, 0.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_MAX_HEALTH =
            BUILDER.comment("Debuff max health.").define("debuff_max_health", true);
    /**
     * Every per-layer amount accepts -1024.0..1024.0, so positive values pass too; at the
     * defaults, five layers of -2.0 come to -10.0.
     */
    public static final DoubleValue NITWIT_MAX_HEALTH_PER_LAYER =
            BUILDER.comment("Max health change per layer.")
                    .defineInRange("max_health_per_layer", -2.0, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_ATTACK_DAMAGE =
            BUILDER.comment("Debuff attack damage.").define("debuff_attack_damage", true);
    /**
     * At the default of 5 layers, -0.5 per layer adds up to -2.5.
     */
    public static final DoubleValue NITWIT_ATTACK_DAMAGE_PER_LAYER =
            BUILDER.comment("Attack damage change per layer.")
                    .defineInRange("attack_damage_per_layer", -0.5, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_MOVEMENT_SPEED =
            BUILDER.comment("Debuff movement speed.").define("debuff_movement_speed", true);
    /**
     * At 5 layers, -0.01 per layer adds up to -0.05.
     */
    public static final DoubleValue NITWIT_MOVEMENT_SPEED_PER_LAYER =
            BUILDER.comment("Movement speed change per layer.")
                    .defineInRange("movement_speed_per_layer", -0.01, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_ARMOR =
            BUILDER.comment("Debuff armor.").define("debuff_armor", true);
    /**
     * At 5 layers, -1.0 per layer adds up to -5.0.
     */
    public static final DoubleValue NITWIT_ARMOR_PER_LAYER =
            BUILDER.comment("Armor change per layer.").defineInRange("armor_per_layer", -1.0, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_ARMOR_TOUGHNESS =
            BUILDER.comment("Debuff armor toughness.").define("debuff_armor_toughness", true);
    public static final DoubleValue NITWIT_ARMOR_TOUGHNESS_PER_LAYER =
            BUILDER.comment("Armor toughness change per layer.")
                    .defineInRange("armor_toughness_per_layer", -0.5, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_ATTACK_SPEED =
            BUILDER.comment("Debuff attack speed.").define("debuff_attack_speed", true);
    public static final DoubleValue NITWIT_ATTACK_SPEED_PER_LAYER =
            BUILDER.comment("Attack speed change per layer.")
                    .defineInRange("attack_speed_per_layer", -0.1, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_KNOCKBACK_RESISTANCE =
            BUILDER.comment("Debuff knockback resistance.").define("debuff_knockback_resistance", true);
    /**
     * At 5 layers, -0.05 per layer adds up to -0.25.
     */
    public static final DoubleValue NITWIT_KNOCKBACK_RESISTANCE_PER_LAYER =
            BUILDER.comment("Knockback resistance change per layer.")
                    .defineInRange("knockback_resistance_per_layer", -0.05, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_DEBUFF_ENTITY_REACH =
            BUILDER.comment("Debuff entity reach.").define("debuff_entity_reach", true);
    /**
     * At 5 layers, -0.25 per layer adds up to -1.25.
     */
    public static final DoubleValue NITWIT_ENTITY_REACH_PER_LAYER =
            BUILDER.comment("Entity reach change per layer.")
                    .defineInRange("entity_reach_per_layer", -0.25, -1024.0, 1024.0);
    public static final BooleanValue NITWIT_AFFECT_PLAYERS =
            BUILDER.comment("Debuff players.").define("affect_players", true);
    /**
     * affect_players defaults to true and affect_friendly to false; friendly_tags below starts
     * empty.
     */
    public static final BooleanValue NITWIT_AFFECT_FRIENDLY =
            BUILDER.comment("Debuff zombies, zombie horses and entities in friendly_tags.")
                    .define("affect_friendly", false);
    public static final ConfigValue<List<? extends String>> NITWIT_FRIENDLY_TAGS =
            strings(BUILDER.comment("Entity type tags treated as friendly to zombies."), "friendly_tags");
    public static final BooleanValue NITWIT_RETURN_ON_DEATH =
            BUILDER.comment("Remove a nitwit's debuffs from all its targets when it dies.")
                    .define("return_on_death", true);
    public static final BooleanValue NITWIT_DECAY_ON_LEAVE =
            BUILDER.comment("Decay layers while the target is out of the nitwit's radius.")
                    .define("decay_on_leave", true);
    /**
     * The range starts at 1, so a decay step interval of zero ticks is rejected.
     */
    public static final IntValue NITWIT_DECAY_INTERVAL =
            BUILDER.comment("Ticks between decay steps.").defineInRange("decay_interval", 200, 1, 72000);
    /**
     * At least one layer per step; with the defaults, a 5-layer stack out of range loses one layer
     * every 200 ticks, which is 1000 ticks to clear.
     */
    public static final IntValue NITWIT_DECAY_LAYERS =
            BUILDER.comment("Layers removed per decay step.").defineInRange("decay_layers", 1, 1, 1024);
    static {
        // Closes nitwit and opens l2hostility, the last section.
        BUILDER.pop().push("l2hostility");
    }
    public static final BooleanValue L2HOSTILITY_INTEGRATION_ENABLED =
            BUILDER.comment("Enable the L2Hostility integration when that mod is loaded.")
                    .define("integration_enabled", true);
    /**
     * Defaults to true.
     */
    public static final BooleanValue L2H_TRAIT_UPGRADE_ENABLED =
            BUILDER.comment("Raise a trait the heir already has by one level on trait transfer.")
                    .define("trait_upgrade_enabled", true);
    static {
        // Returns the builder to the root, the state it must be in before build is called.
        BUILDER.pop();
    }

    /**
     * Declared after the final static block so that, in textual initialization order, build runs
     * after every define and the last pop.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private ModConfig() {
    }

    /**
     * Wraps defineList: the varargs become an immutable default list, empty when none are given,
     * and the element check accepts any String without checking what it names.
     */
    private static ConfigValue<List<? extends String>> strings(ForgeConfigSpec.Builder builder, String key,
                                                              String... defaults) {
        return builder.defineList(key, List.of(defaults), o -> o instanceof String);
    }
}
