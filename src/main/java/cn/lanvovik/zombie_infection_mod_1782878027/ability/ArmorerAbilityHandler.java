/*
 * Gives zombies hit by an infection random armor pieces drawn from every registered item that
 * passes the config filters. apply first resolves the allowed slots and builds one pool of
 * candidate stacks per slot. It does this once per call and reuses the pools for all targets. For
 * each target except the source, chooseSlots decides which slots to fill. A pool stack is then
 * picked for each slot, optionally enchanted through EnchantmentUtil, equipped, and given the
 * configured drop chance. All behaviour is read live from ModConfig on each call, so config
 * changes apply to the next infection.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 盔甲匠能力：感染时给目标僵尸（不含施法僵尸本身）随机放置整套/单件盔甲。
 */
public final class ArmorerAbilityHandler {

    private ArmorerAbilityHandler() {
    }

    /**
     * The random source comes from the source zombie and is shared by slot choice, item choice and
     * enchanting. One call therefore consumes one random stream across all targets.
     */
    public static void apply(Zombie source, List<Zombie> targets) {
        if (!ModConfig.ARM_ENABLED.get()) return;
        List<EquipmentSlot> allowed = allowedSlots();
        // If no configured slot name is recognised, nothing is equipped, even when the ability is
        // enabled.
        if (allowed.isEmpty()) return;

        // The pools are rebuilt on every call by scanning the whole item registry, so their cost
        // grows with the number of registered items.
        Map<EquipmentSlot, List<ItemStack>> pools = buildPools(allowed);
        RandomSource random = source.m_217043_();
        float dropChance = ModConfig.ARM_DROP_CHANCE.get().floatValue();
        double enchantChance = ModConfig.ARM_ENCHANT_CHANCE.get();

        for (Zombie target : targets) {
            // The source zombie may be in the target list and is skipped, so it never equips
            // itself.
            if (target == source) continue;
            for (EquipmentSlot slot : chooseSlots(allowed, random)) {
                List<ItemStack> pool = pools.get(slot);
                // A slot can have an empty pool, for example when every chestplate falls below the
                // minimum armor or its material is switched off. That slot is skipped silently.
                if (pool == null || pool.isEmpty()) continue;
                // 已有盔甲则按配置决定是否覆盖
                if (!target.m_6844_(slot).m_41619_() && !ModConfig.ARM_OVERWRITE_EXISTING.get()) {
                    continue;
                }
                ItemStack chosen = pool.get(random.m_188503_(pool.size())).m_41777_();
                // An enchant chance of 0 or less disables enchanting without a random draw. With
                // 0.25, a piece is enchanted when the draw from m_188500_ is below 0.25.
                if (enchantChance > 0 && random.m_188500_() < enchantChance) {
                    enchantArmor(chosen, random);
                }
                target.m_8061_(slot, chosen);
                // The drop chance is set per slot, and only on the slots this call actually
                // filled.
                target.m_21409_(slot, dropChance);
            }
        }
    }

    /**
     * Names are matched case-insensitively, and unrecognised entries are ignored. A slot listed
     * twice appears twice. It then becomes twice as likely in single-slot mode, and in full-set
     * mode it is rolled and possibly equipped twice.
     */
    private static List<EquipmentSlot> allowedSlots() {
        List<EquipmentSlot> allowed = new ArrayList<>();
        for (String entry : ModConfig.ARM_ALLOWED_SLOTS.get()) {
            switch (entry.toLowerCase(Locale.ROOT)) {
                case "head", "helmet" -> allowed.add(EquipmentSlot.HEAD);
                case "chest", "chestplate" -> allowed.add(EquipmentSlot.CHEST);
                case "legs", "leggings" -> allowed.add(EquipmentSlot.LEGS);
                case "feet", "boots" -> allowed.add(EquipmentSlot.FEET);
                default -> {
                }
            }
        }
        return allowed;
    }

    /** 决定本次给哪些槽位装备：可能整套（每槽独立概率），也可能只随机一件。 */
    private static List<EquipmentSlot> chooseSlots(List<EquipmentSlot> allowed, RandomSource random) {
        // Single-slot mode ignores the per-slot chances completely and always picks exactly one
        // allowed slot.
        if (ModConfig.ARM_RANDOM_SINGLE_SLOT.get()) {
            List<EquipmentSlot> single = new ArrayList<>();
            single.add(allowed.get(random.m_188503_(allowed.size())));
            return single;
        }
        List<EquipmentSlot> result = new ArrayList<>();
        for (EquipmentSlot slot : allowed) {
            double chance = chanceFor(slot);
            // A chance of 1.0 or more includes the slot without a draw, and 0 or less never
            // includes it. With HEAD at 0.5, the head is filled on about half of the targets. Each
            // slot is rolled on its own, so the result can be empty.
            if (chance > 0 && (chance >= 1.0 || random.m_188500_() < chance)) {
                result.add(slot);
            }
        }
        return result;
    }

    private static double chanceFor(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> ModConfig.ARM_CHANCE_HEAD.get();
            case CHEST -> ModConfig.ARM_CHANCE_CHEST.get();
            case LEGS -> ModConfig.ARM_CHANCE_LEGS.get();
            case FEET -> ModConfig.ARM_CHANCE_FEET.get();
            // Only the four armor slots can come out of allowedSlots, so this fallback is not
            // reached in practice.
            default -> 0.0;
        };
    }

    /**
     * Filters run in this order: item black/whitelist, registry id, mod whitelist, mod blacklist,
     * vanilla-only switch, material toggles, then slot fit and minimum armor. An empty mod
     * whitelist means all namespaces are allowed.
     */
    private static Map<EquipmentSlot, List<ItemStack>> buildPools(List<EquipmentSlot> allowed) {
        Map<EquipmentSlot, List<ItemStack>> pools = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : allowed) pools.put(slot, new ArrayList<>());

        boolean includeModArmor = ModConfig.ARM_INCLUDE_MOD_ARMOR.get();
        double minArmor = ModConfig.ARM_MIN_ARMOR.get();
        List<? extends String> modWhitelist = ModConfig.ARM_MOD_WHITELIST.get();
        List<? extends String> modBlacklist = ModConfig.ARM_MOD_BLACKLIST.get();
        List<? extends String> itemWhitelist = ModConfig.ARM_ITEM_WHITELIST.get();
        List<? extends String> itemBlacklist = ModConfig.ARM_ITEM_BLACKLIST.get();

        for (Item item : ForgeRegistries.ITEMS) {
            if (item == Items.f_41852_) continue;
            ItemStack stack = new ItemStack(item);

            if (!EnchantmentUtil.passesItemFilter(stack, itemWhitelist, itemBlacklist)) continue;
            ResourceLocation id = EnchantmentUtil.itemId(stack);
            if (id == null) continue;
            if (!modWhitelist.isEmpty() && !modWhitelist.contains(id.m_135827_())) continue;
            if (modBlacklist.contains(id.m_135827_())) continue;
            // When mod armor is excluded, only items in the "minecraft" namespace survive,
            // whatever the mod whitelist says.
            if (!includeModArmor && !"minecraft".equals(id.m_135827_())) continue;

            if (!materialAllowed(item)) continue;

            for (EquipmentSlot slot : allowed) {
                if (!isArmorForSlot(stack, slot)) continue;
                // Armor is measured from the stack's attribute modifiers for this slot. With a
                // minimum of 3, a piece giving 2 points is dropped from that slot's pool.
                if (EnchantmentUtil.armorValueForSlot(stack, slot) < minArmor) continue;
                pools.get(slot).add(stack);
                break; // 一件物品归入首个匹配槽位
            }
        }
        return pools;
    }

    private static boolean isArmorForSlot(ItemStack stack, EquipmentSlot slot) {
        boolean tagMatch = switch (slot) {
            case HEAD -> stack.m_204117_(Tags.Items.ARMORS_HELMETS);
            case CHEST -> stack.m_204117_(Tags.Items.ARMORS_CHESTPLATES);
            case LEGS -> stack.m_204117_(Tags.Items.ARMORS_LEGGINGS);
            case FEET -> stack.m_204117_(Tags.Items.ARMORS_BOOTS);
            default -> false;
        };
        // The Forge tags take priority. Only untagged items fall through to the type checks and
        // then the attribute check.
        if (tagMatch) return true;
        Item item = stack.m_41720_();
        // ArmorItem is checked before Equipable, so for an ArmorItem its own answer is final even
        // if it would also match as Equipable.
        if (item instanceof ArmorItem armor) return armor.m_40402_() == slot;
        if (item instanceof Equipable equipable) return equipable.m_40402_() == slot;
        // 兜底：盔甲属性加成
        return EnchantmentUtil.armorValueForSlot(stack, slot) > 0;
    }

    /** 按 ArmorMaterial 名判断类别开关（非原版材质一律放行）。 */
    private static boolean materialAllowed(Item item) {
        if (!(item instanceof ArmorItem armor)) return true;
        String material = armor.m_40401_().m_6082_();
        // A namespaced material name such as "somemod:iron" is reduced to "iron", so it is
        // governed by the same toggle as vanilla iron.
        int colon = material.indexOf(':');
        if (colon >= 0) material = material.substring(colon + 1);
        return switch (material.toLowerCase(Locale.ROOT)) {
            case "leather" -> ModConfig.ARM_INCLUDE_LEATHER.get();
            case "chainmail" -> ModConfig.ARM_INCLUDE_CHAINMAIL.get();
            case "iron" -> ModConfig.ARM_INCLUDE_IRON.get();
            case "gold" -> ModConfig.ARM_INCLUDE_GOLD.get();
            case "diamond" -> ModConfig.ARM_INCLUDE_DIAMOND.get();
            case "netherite" -> ModConfig.ARM_INCLUDE_NETHERITE.get();
            // Materials with any other name are never blocked by these toggles.
            default -> true;
        };
    }

    private static void enchantArmor(ItemStack stack, RandomSource random) {
        // Enchanting here uses no mod, enchantment or item lists, and books are not treated
        // specially. Only the treasure switch narrows the candidates.
        List<Enchantment> pool = EnchantmentUtil.collectEligible(stack,
                ModConfig.ARM_ALLOW_TREASURE.get(), false,
                List.of(), List.of(), List.of(), List.of(), List.of(), List.of());
        if (pool.isEmpty()) return;
        // Conflicting enchantments are avoided and existing ones are kept. A level range of 1 to 0
        // means each enchantment uses its own minimum to maximum, because a max of 0 applies no
        // cap.
        EnchantmentUtil.applyRandom(stack, random, pool,
                ModConfig.ARM_ENCHANT_MIN_COUNT.get(),
                ModConfig.ARM_ENCHANT_MAX_COUNT.get(),
                false, false, 1, 0);
    }
}
