/*
 * Arms zombies around a source zombie with a random weapon drawn from the whole item registry.
 * apply rebuilds the pool through buildPool on every call. Then, for each other target, it equips
 * one random entry in the main hand, optionally enchants it through EnchantmentUtil, and, for
 * bows, makes sure the zombie has a ZombieRangedBowAttackGoal.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import cn.lanvovik.zombie_infection_mod_1782878027.ai.ZombieRangedBowAttackGoal;
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/** 武器匠能力实现。
 *  按配置给目标僵尸装备一把随机武器，并可选择随机魔咒化。 */
public final class WeaponsmithAbilityHandler {

    private WeaponsmithAbilityHandler() {
    }

    public static void apply(Zombie source, List<Zombie> targets) {
        if (!ModConfig.WS_ENABLED.get()) {
            return;
        }
        // An empty pool, for example one left empty by the filters, leaves every target unchanged.
        List<ItemStack> pool = buildPool();
        if (pool.isEmpty()) {
            return;
        }

        RandomSource random = source.m_217043_();
        float dropChance = ModConfig.WS_DROP_CHANCE.get().floatValue();
        double enchantChance = ModConfig.WS_ENCHANT_CHANCE.get();

        for (Zombie target : targets) {
            if (target == source) {
                continue;
            }
            ItemStack current = target.m_6844_(EquipmentSlot.MAINHAND);
            // Targets already holding something are skipped unless replacing is enabled.
            if (!current.m_41619_() && !ModConfig.WS_REPLACE_EXISTING.get()) {
                continue;
            }

            ItemStack chosen = pool.get(random.m_188503_(pool.size())).m_41777_();
            // A chance of 0 or less skips the draw entirely. At 0.3, the weapon is enchanted when
            // the draw is below 0.3.
            if (enchantChance > 0.0 && random.m_188500_() < enchantChance) {
                enchantWeapon(chosen, random);
            }

            target.m_8061_(EquipmentSlot.MAINHAND, chosen);
            target.m_21409_(EquipmentSlot.MAINHAND, dropChance);
            // Only bows get the ranged goal; crossbows and tridents are equipped without one.
            if (chosen.m_41720_() instanceof BowItem) {
                ensureBowGoal(target);
            }
        }
    }

    /** 若给了弓，就给它一个远程攻击目标 */
    private static void ensureBowGoal(Zombie zombie) {
        // The zombie's goal set is checked first so repeated apply calls don't add a second bow
        // goal.
        boolean has = zombie.f_21345_.m_148105_().stream()
                .anyMatch(w -> w.m_26015_() instanceof ZombieRangedBowAttackGoal);
        if (!has) {
            zombie.f_21345_.m_25352_(1, new ZombieRangedBowAttackGoal(zombie, 1.0, 20, 15.0f));
        }
    }

    /**
     * Keeps each registry item that passes the item filters and the mod filters, where an empty
     * mod whitelist allows every namespace. Bows, crossbows and tridents then depend only on the
     * ranged option. Any other item is kept if it carries a configured tag. Otherwise it needs
     * default attack damage of at least the minimum and, if it is a digger, the tools option. For
     * example, with a minimum of 4, an untagged item dealing 3 is left out.
     */
    private static List<ItemStack> buildPool() {
        List<TagKey<Item>> tags = new ArrayList<>();
        for (String entry : ModConfig.WS_WEAPON_TAGS.get()) {
            ResourceLocation id = ResourceLocation.m_135820_(entry);
            // Entries that yield no id are dropped rather than stopping the scan.
            if (id != null) {
                tags.add(TagKey.m_203882_(Registries.f_256913_, id));
            }
        }

        boolean includeRanged = ModConfig.WS_INCLUDE_RANGED.get();
        boolean includeTools = ModConfig.WS_INCLUDE_TOOLS.get();
        double minDamage = ModConfig.WS_MIN_ATTACK_DAMAGE.get();
        List<? extends String> modWhitelist = ModConfig.WS_MOD_WHITELIST.get();
        List<? extends String> modBlacklist = ModConfig.WS_MOD_BLACKLIST.get();
        List<? extends String> itemWhitelist = ModConfig.WS_ITEM_WHITELIST.get();
        List<? extends String> itemBlacklist = ModConfig.WS_ITEM_BLACKLIST.get();

        List<ItemStack> pool = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS) {
            if (item == Items.f_41852_) {
                continue;
            }
            ItemStack stack = new ItemStack(item);
            if (!EnchantmentUtil.passesItemFilter(stack, itemWhitelist, itemBlacklist)) {
                continue;
            }
            ResourceLocation id = EnchantmentUtil.itemId(stack);
            if (id == null) {
                continue;
            }
            if (!modWhitelist.isEmpty() && !modWhitelist.contains(id.m_135827_())) {
                continue;
            }
            if (modBlacklist.contains(id.m_135827_())) {
                continue;
            }

            boolean ranged = item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem;
            if (ranged) {
                if (includeRanged) {
                    pool.add(stack);
                }
                continue;
            }

            boolean tagMatch = false;
            for (TagKey<Item> tag : tags) {
                if (stack.m_204117_(tag)) {
                    tagMatch = true;
                    break;
                }
            }
            if (!tagMatch && (EnchantmentUtil.defaultAttackDamage(item) < minDamage
                    || item instanceof DiggerItem && !includeTools)) {
                continue;
            }
            pool.add(stack);
        }
        return pool;
    }

    /**
     * Draws from every eligible enchantment with no treasure, book or list filters, and asks
     * applyRandom for a single enchantment without conflicts or replacement.
     */
    private static void enchantWeapon(ItemStack stack, RandomSource random) {
        List<Enchantment> pool = EnchantmentUtil.collectEligible(stack,
                false, false,
                List.of(), List.of(), List.of(), List.of(), List.of(), List.of());
        if (pool.isEmpty()) {
            return;
        }
        EnchantmentUtil.applyRandom(stack, random, pool, 1, 1, false, false, 1, 0);
    }
}
