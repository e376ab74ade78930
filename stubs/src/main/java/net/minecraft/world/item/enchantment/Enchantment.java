// Stand-in for Minecraft's Enchantment, not the real one: enchantments of one exclusive group exclude each other.
package net.minecraft.world.item.enchantment;

import javax.annotation.Nullable;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * There is no rarity, slot list or cost range here, unlike Minecraft's Enchantment.
 */
public class Enchantment {
    private final EnchantmentCategory category;
    private final int maxLevel;
    private final boolean treasure;
    private final boolean curse;
    private final String exclusiveGroup;

    public Enchantment(EnchantmentCategory category, int maxLevel, boolean treasure, boolean curse,
                       @Nullable String exclusiveGroup) {
        this.category = category;
        this.maxLevel = maxLevel;
        this.treasure = treasure;
        this.curse = curse;
        this.exclusiveGroup = exclusiveGroup;
    }

    public int m_44702_() {
        return 1;
    }

    public int m_6586_() {
        return maxLevel;
    }

    public boolean m_6591_() {
        return treasure;
    }

    public boolean m_6589_() {
        return curse;
    }

    public boolean m_6081_(ItemStack stack) {
        return category.canEnchant(stack.m_41720_());
    }

    /**
     * Minecraft asks each enchantment's own checkCompatibility in both directions, while here one
     * shared group name decides.
     */
    public boolean isCompatibleWith(Enchantment other) {
        return this != other && (exclusiveGroup == null || !exclusiveGroup.equals(other.exclusiveGroup));
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this));
    }
}
