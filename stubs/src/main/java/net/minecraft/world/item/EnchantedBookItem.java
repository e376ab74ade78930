// Stand-in for Minecraft's EnchantedBookItem, not the real one: enchantments kept under "StoredEnchantments".
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem() {
        super(0);
    }

    public static ListTag m_41163_(ItemStack stack) {
        return stack.getTag() != null ? stack.getTag().m_128437_("StoredEnchantments", 10) : new ListTag();
    }

    /** Adds the enchantment, or raises the level of the one already stored. */
    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        ListTag list = m_41163_(stack);
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(instance.enchantment);
        boolean found = false;
        for (Tag tag : list) {
            CompoundTag entry = (CompoundTag) tag;
            if (id.equals(EnchantmentHelper.m_182446_(entry))) {
                entry.m_128405_("lvl", Math.max(EnchantmentHelper.m_182438_(entry), instance.level));
                found = true;
            }
        }
        if (!found) {
            list.add(EnchantmentHelper.storeEnchantment(id, instance.level));
        }
        stack.getOrCreateTag().m_128365_("StoredEnchantments", list);
    }
}
