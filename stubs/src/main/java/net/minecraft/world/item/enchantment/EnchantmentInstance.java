// Stand-in for Minecraft's EnchantmentInstance, not the real one.
package net.minecraft.world.item.enchantment;

/**
 * Carries no weight, unlike vanilla's weighted entry.
 */
public class EnchantmentInstance {
    public final Enchantment enchantment;
    public final int level;

    public EnchantmentInstance(Enchantment enchantment, int level) {
        this.enchantment = enchantment;
        this.level = level;
    }
}
