/*
 * Shared enchanting helpers for the ability handlers. collectEligible filters the enchantment
 * registry by treasure flag, namespace and id lists, and by whether the stack accepts the
 * enchantment. applyRandom draws from that list and merges the picks into the stack's current
 * enchantments, using randomLevel for each level. It writes back through writeEnchantments only if
 * something changed. getEnchantments and writeEnchantments both treat enchanted books separately,
 * reading and writing their stored list instead of the usual item enchantments. The attribute
 * helpers sum modifier amounts and are used to size armor for filtering.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 通用附魔候选工具：提供已有附魔读取、合法附魔筛选、随机等级与应用封装。
 */
public final class EnchantmentUtil {

    private EnchantmentUtil() {
    }

    /**
     * Returns a fresh mutable map, so callers can add to it freely. On books, stored entries whose
     * id is not in the enchantment registry are dropped.
     */
    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
        Map<Enchantment, Integer> map = new HashMap<>();
        if (stack.m_41720_() instanceof EnchantedBookItem) {
            ListTag list = EnchantedBookItem.m_41163_(stack);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag tag = list.m_128728_(i);
                ResourceLocation id = EnchantmentHelper.m_182446_(tag);
                if (id != null) {
                    BuiltInRegistries.f_256876_.m_6612_(id)
                            .ifPresent(e -> map.put(e, EnchantmentHelper.m_182438_(tag)));
                }
            }
        } else {
            map.putAll(EnchantmentHelper.m_44831_(stack));
        }
        return map;
    }

    /** 独立的物品黑白名单判定（不涉及附魔）。 */
    public static boolean passesItemFilter(ItemStack stack, List<? extends String> itemWhitelist,
                                           List<? extends String> itemBlacklist) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (itemId == null) return false;
        if (itemBlacklist.contains(itemId.toString())) return false;
        //noinspection RedundantIfStatement
        if (!itemWhitelist.isEmpty() && !itemWhitelist.contains(itemId.toString())) return false;
        return true;
    }

    /**
     * 收集某个物品可应用的合法附魔候选（已经满足：物品/mod 过滤、兼容性、宝藏开关、黑白名单）。
     */
    public static List<Enchantment> collectEligible(ItemStack stack, boolean allowTreasure, boolean allowBook,
                                                    List<? extends String> modWhitelist,
                                                    List<? extends String> modBlacklist,
                                                    List<? extends String> enchWhitelist,
                                                    List<? extends String> enchBlacklist,
                                                    List<? extends String> itemWhitelist,
                                                    List<? extends String> itemBlacklist) {
        if (!passesItemFilter(stack, itemWhitelist, itemBlacklist)) return List.of();

        // Book handling applies only when the caller allows it and the stack really is an
        // enchanted book. Any other stack must pass the enchantment's own m_6081_ test.
        boolean book = allowBook && stack.m_41720_() instanceof EnchantedBookItem;
        List<Enchantment> result = new ArrayList<>();

        for (Enchantment ench : ForgeRegistries.ENCHANTMENTS.getValues()) {
            // When treasure is not allowed, an enchantment is excluded if either m_6591_ or
            // m_6589_ is true.
            if (!allowTreasure && (ench.m_6591_() || ench.m_6589_())) continue;

            ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(ench);
            if (id == null) continue;

            if (!modWhitelist.isEmpty() && !modWhitelist.contains(id.m_135827_())) continue;
            if (modBlacklist.contains(id.m_135827_())) continue;
            if (!enchWhitelist.isEmpty() && !enchWhitelist.contains(id.toString())) continue;
            if (enchBlacklist.contains(id.toString())) continue;

            // 兼容性：书本可放任何附魔；否则必须 canEnchant
            if (!book && !ench.m_6081_(stack)) continue;

            result.add(ench);
        }
        return result;
    }

    /** 决定某个附魔的等级：优先使用配置区间，否则回退到附魔自身合法范围。 */
    public static int randomLevel(Enchantment ench, RandomSource random, int configMin, int configMax) {
        int min = Math.max(ench.m_44702_(), configMin);
        int max = ench.m_6586_();
        if (configMax > 0) max = Math.min(max, configMax);
        if (max < min) {
            min = ench.m_44702_();
            max = ench.m_6586_();
        }
        if (max <= min) return min;
        return min + random.m_188503_(max - min + 1);
    }

    /**
     * 给物品应用随机附魔（基于候选列表）。
     *
     * @param allowConflicting true = 允许互斥附魔；
     *                         false = 防互斥，候选集会随已选附魔动态过滤。
     * @param replace          true = 丢弃物品原有附魔；false = 在其上叠加。
     * @return 是否成功写入了至少一个附魔。
     */
    public static boolean applyRandom(ItemStack stack, RandomSource random, List<Enchantment> pool,
                                      int minCount, int maxCount, boolean allowConflicting, boolean replace,
                                      int levelMin, int levelMax) {
        // Even with minCount 0, an empty pool returns false before any change is made.
        if (pool.isEmpty()) return false;

        Map<Enchantment, Integer> result = replace ? new HashMap<>() : new HashMap<>(getEnchantments(stack));
        List<Enchantment> candidates = new ArrayList<>(pool);

        // A max at or below the min gives exactly minCount. With min 1 and max 3, count is 1 to 3.
        int count = maxCount <= minCount ? minCount : minCount + random.m_188503_(maxCount - minCount + 1);

        boolean changed = false;
        for (int i = 0; i < count && !candidates.isEmpty(); i++) {
            Enchantment chosen = candidates.get(random.m_188503_(candidates.size()));
            // 跳过已存在或与已选互斥的候选
            if (!replace && result.containsKey(chosen)) {
                candidates.remove(chosen);
                i--;
                continue;
            }
            // The compatibility check runs against every enchantment already in result, including
            // those that were on the stack beforehand when replace is false.
            if (!allowConflicting && !EnchantmentHelper.m_44859_(result.keySet(), chosen)) {
                candidates.remove(chosen);
                i--;
                continue;
            }
            int level = randomLevel(chosen, random, levelMin, levelMax);
            Integer old = result.put(chosen, level);
            // changed tracks whether any entry was added or any level altered. Existing
            // enchantments that were only carried over do not count.
            if (old == null || old != level) changed = true;

            if (!allowConflicting) {
                // 防互斥：剔除被阻挡的候选 + 当前候选
                candidates.remove(chosen);
                // After each pick, every remaining candidate that clashes with anything already
                // chosen is dropped. This keeps later draws from wasting iterations.
                candidates.removeIf(c -> !EnchantmentHelper.m_44859_(result.keySet(), c));
            } else {
                // 允许互斥：仅移除本次选中项，避免重复
                candidates.remove(chosen);
            }
        }

        // When nothing changed, the stack is left untouched, even with replace on.
        if (!changed) return false;
        writeEnchantments(stack, result);
        return true;
    }

    public static void writeEnchantments(ItemStack stack, Map<Enchantment, Integer> enchs) {
        if (stack.m_41720_() instanceof EnchantedBookItem) {
            // A book's stored list is cleared first and then rebuilt entry by entry. Any stored
            // enchantment missing from the map is therefore removed.
            stack.m_41749_("StoredEnchantments");
            for (Map.Entry<Enchantment, Integer> e : enchs.entrySet()) {
                EnchantedBookItem.m_41153_(stack, new EnchantmentInstance(e.getKey(), e.getValue()));
            }
        } else {
            EnchantmentHelper.m_44865_(enchs, stack);
        }
    }

    /** 获取物品默认攻击伤害（不计入附魔加成）。 */
    public static double defaultAttackDamage(Item item) {
        double total = 0.0;
        Collection<AttributeModifier> mods = item.m_7167_(EquipmentSlot.MAINHAND)
                .get(Attributes.f_22281_);
        for (AttributeModifier mod : mods) {
            total += mod.m_22218_();
        }
        return total;
    }

    /** 获取物品在指定槽位提供的盔甲值。 */
    public static double armorValueForSlot(ItemStack stack, EquipmentSlot slot) {
        double total = 0.0;
        Collection<AttributeModifier> mods = stack.m_41638_(slot).get(Attributes.f_22284_);
        for (AttributeModifier mod : mods) {
            total += mod.m_22218_();
        }
        return total;
    }

    @Nullable
    public static ResourceLocation itemId(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }
}
