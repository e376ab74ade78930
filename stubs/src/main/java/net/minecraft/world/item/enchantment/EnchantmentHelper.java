// Stand-in for Minecraft's EnchantmentHelper, not the real one: an item's enchantments are kept under
// "Enchantments" (a book's under "StoredEnchantments"), as {id, lvl} entries.
package net.minecraft.world.item.enchantment;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static CompoundTag storeEnchantment(ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", id.toString());
        // Vanilla stores lvl as a short; this stub stores an int.
        tag.m_128405_("lvl", level);
        return tag;
    }

    public static int m_182438_(CompoundTag tag) {
        return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
    }

    @Nullable
    public static ResourceLocation m_182446_(CompoundTag tag) {
        return ResourceLocation.m_135820_(tag.getString("id"));
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        ListTag list = stack.m_41720_() instanceof EnchantedBookItem ? EnchantedBookItem.m_41163_(stack)
                : stack.getTag() == null ? new ListTag() : stack.getTag().m_128437_("Enchantments", 10);
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        for (Tag tag : list) {
            ResourceLocation id = m_182446_((CompoundTag) tag);
            Enchantment enchantment = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (enchantment != null) {
                enchantments.put(enchantment, m_182438_((CompoundTag) tag));
            }
        }
        return enchantments;
    }

    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return m_44831_(stack).getOrDefault(enchantment, 0);
    }

    /**
     * Vanilla skips null enchantments and, for an empty map, removes the Enchantments tag from
     * books too; this stub does neither.
     */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            if (stack.m_41720_() instanceof EnchantedBookItem) {
                EnchantedBookItem.m_41153_(stack, new EnchantmentInstance(enchantment, level));
            } else {
                list.add(storeEnchantment(ForgeRegistries.ENCHANTMENTS.getKey(enchantment), level));
            }
        });
        if (!list.isEmpty()) {
            stack.getOrCreateTag().m_128365_("Enchantments", list);
        } else if (!(stack.m_41720_() instanceof EnchantedBookItem)) {
            stack.m_41749_("Enchantments");
        }
    }

    public static boolean m_44859_(Collection<Enchantment> existing, Enchantment enchantment) {
        return existing.stream().allMatch(other -> other.isCompatibleWith(enchantment));
    }
}
