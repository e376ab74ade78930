// Stand-in for Minecraft's ItemStack, not the real one.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Holds no count, so only a null or air item makes it empty, while Minecraft's stack is also empty
 * at a count of zero.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    @Nullable
    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41749_(String key) {
        if (tag != null) {
            tag.m_128473_(key);
            if (tag.m_128456_()) {
                tag = null;
            }
        }
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public boolean m_204117_(TagKey<Item> tagKey) {
        return m_41720_().tags.contains(tagKey);
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }

    @Override
    public String toString() {
        // Minecraft prints the count and the item, not the enchantments.
        return m_41619_() ? "empty" : item + (EnchantmentHelper.m_44831_(this).isEmpty() ? "" : " " + EnchantmentHelper.m_44831_(this));
    }
}
