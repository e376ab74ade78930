/*
 * Enchants the equipment of zombies near a source zombie, following the librarian config. apply
 * walks the targets. For each target, selectSlots picks which equipment slots to touch through
 * per-slot enable flags and chance rolls. enchantSlot then builds an eligible enchantment pool
 * with EnchantmentUtil and hands the stack to EnchantmentUtil.applyRandom. Every draw comes from
 * the source zombie's random source, so the targets consume draws one after another.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 图书管理员能力实现。
 * 按配置给目标僵尸的装备随机/受限地应用魔咒。
 */
public final class LibrarianAbilityHandler {

    private LibrarianAbilityHandler() {
    }

    public static void apply(Zombie source, List<Zombie> targets) {
        if (!ModConfig.LIB_ENABLED.get()) {
            return;
        }
        RandomSource random = source.m_217043_();
        for (Zombie target : targets) {
            // The source is skipped even if it appears in targets. Each other target gets its own
            // slot selection, so one zombie may get three slots and the next none.
            if (target == source) {
                continue;
            }
            for (EquipmentSlot slot : selectSlots(random)) {
                enchantSlot(target, slot, random);
            }
        }
    }


    private static List<EquipmentSlot> selectSlots(RandomSource random) {
        List<EquipmentSlot> enabled = new ArrayList<>();
        addIfEnabled(enabled, EquipmentSlot.MAINHAND, ModConfig.LIB_SLOT_MAINHAND, ModConfig.LIB_CHANCE_MAINHAND, random);
        addIfEnabled(enabled, EquipmentSlot.OFFHAND, ModConfig.LIB_SLOT_OFFHAND, ModConfig.LIB_CHANCE_OFFHAND, random);
        addIfEnabled(enabled, EquipmentSlot.HEAD, ModConfig.LIB_SLOT_HEAD, ModConfig.LIB_CHANCE_HEAD, random);
        addIfEnabled(enabled, EquipmentSlot.CHEST, ModConfig.LIB_SLOT_CHEST, ModConfig.LIB_CHANCE_CHEST, random);
        addIfEnabled(enabled, EquipmentSlot.LEGS, ModConfig.LIB_SLOT_LEGS, ModConfig.LIB_CHANCE_LEGS, random);
        addIfEnabled(enabled, EquipmentSlot.FEET, ModConfig.LIB_SLOT_FEET, ModConfig.LIB_CHANCE_FEET, random);
        if (enabled.isEmpty()) {
            return enabled;
        }
        // In single-slot mode, one slot is picked from those that already passed their rolls. For
        // example, if main hand and chest both passed, each has a one-in-two chance of being the
        // only slot enchanted.
        if (ModConfig.LIB_RANDOM_SINGLE_SLOT.get()) {
            List<EquipmentSlot> single = new ArrayList<>();
            single.add(enabled.get(random.m_188503_(enabled.size())));
            return single;
        }
        return enabled;
    }

    /**
     * Adds slot only when its flag is on and its chance roll succeeds. A chance of 0 or below
     * never adds it, and 1 or above always adds it without drawing from random. Between those, for
     * example at 0.25, the slot is added when the draw falls below 0.25.
     */
    private static void addIfEnabled(List<EquipmentSlot> out, EquipmentSlot slot,
                                     ForgeConfigSpec.BooleanValue enabled,
                                     ForgeConfigSpec.DoubleValue chance, RandomSource random) {
        if (!enabled.get()) {
            return;
        }
        double c = chance.get();
        if (c <= 0.0) {
            return;
        }
        if (c >= 1.0 || random.m_188500_() < c) {
            out.add(slot);
        }
    }

    /** 在单个槽位进行魔咒随机化。 */
    private static void enchantSlot(Zombie target, EquipmentSlot slot, RandomSource random) {
        ItemStack stack = target.m_6844_(slot);
        if (stack.m_41619_()) {
            return;
        }

        // Enchanted books skip the item's own enchantability check but need the book permission;
        // every other item must pass that check.
        boolean book = stack.m_41720_() instanceof EnchantedBookItem;
        if (book) {
            if (!ModConfig.LIB_ALLOW_BOOK.get()) {
                return;
            }
        } else if (!stack.m_41720_().m_8120_(stack)) {
            return;
        }

        List<Enchantment> pool = EnchantmentUtil.collectEligible(stack,
                ModConfig.LIB_ALLOW_TREASURE.get(), ModConfig.LIB_ALLOW_BOOK.get(),
                ModConfig.LIB_MOD_WHITELIST.get(), ModConfig.LIB_MOD_BLACKLIST.get(),
                ModConfig.LIB_ENCH_WHITELIST.get(), ModConfig.LIB_ENCH_BLACKLIST.get(),
                ModConfig.LIB_ITEM_WHITELIST.get(), ModConfig.LIB_ITEM_BLACKLIST.get());
        if (pool.isEmpty()) {
            return;
        }

        // When the item already has enchantments, only-unenchanted mode skips it, and replace mode
        // takes precedence over merge mode. With neither set, the item is skipped. Merging leaves
        // replace false, so applyRandom adds to what is already there.
        Map<Enchantment, Integer> existing = EnchantmentUtil.getEnchantments(stack);
        boolean replace = false;
        if (!existing.isEmpty()) {
            if (ModConfig.LIB_ONLY_UNENCHANTED.get()) {
                return;
            }
            if (ModConfig.LIB_REPLACE_EXISTING.get()) {
                replace = true;
            } else if (!ModConfig.LIB_MERGE_EXISTING.get()) {
                // 既不替换也不合并：跳过
                return;
            }
        }

        boolean changed = EnchantmentUtil.applyRandom(stack, random, pool,
                ModConfig.LIB_MIN_ENCHANTS.get(), ModConfig.LIB_MAX_ENCHANTS.get(),
                ModConfig.LIB_ALLOW_CONFLICTING.get(), replace,
                ModConfig.LIB_MIN_LEVEL.get(), ModConfig.LIB_MAX_LEVEL.get());
        if (changed) {
            target.m_8061_(slot, stack);
        }
    }
}
