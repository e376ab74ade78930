// Stand-in for Minecraft's Enchantments, not the real one: a few vanilla enchantments, registered on bootstrap.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only ten vanilla enchantments are declared here, each a plain Enchantment rather than vanilla's
 * subclasses such as DamageEnchantment.
 */
public final class Enchantments {
    public static final Enchantment ALL_DAMAGE_PROTECTION =
            register("protection", EnchantmentCategory.ARMOR, 4, false, false, "protection");
    public static final Enchantment FIRE_PROTECTION =
            register("fire_protection", EnchantmentCategory.ARMOR, 4, false, false, "protection");
    public static final Enchantment BINDING_CURSE =
            register("binding_curse", EnchantmentCategory.WEARABLE, 1, true, true, null);
    public static final Enchantment SHARPNESS = register("sharpness", EnchantmentCategory.WEAPON, 5, false, false, "damage");
    public static final Enchantment SMITE = register("smite", EnchantmentCategory.WEAPON, 5, false, false, "damage");
    public static final Enchantment UNBREAKING = register("unbreaking", EnchantmentCategory.BREAKABLE, 3, false, false, null);
    public static final Enchantment POWER_ARROWS = register("power", EnchantmentCategory.BOW, 5, false, false, null);
    public static final Enchantment INFINITY_ARROWS =
            register("infinity", EnchantmentCategory.BOW, 1, false, false, "infinity_mending");
    public static final Enchantment QUICK_CHARGE = register("quick_charge", EnchantmentCategory.CROSSBOW, 3, false, false, null);
    public static final Enchantment MENDING =
            register("mending", EnchantmentCategory.BREAKABLE, 1, true, false, "infinity_mending");

    private Enchantments() {
    }

    private static Enchantment register(String name, EnchantmentCategory category, int maxLevel, boolean treasure,
                                        boolean curse, String exclusiveGroup) {
        Enchantment enchantment = new Enchantment(category, maxLevel, treasure, curse, exclusiveGroup);
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), enchantment);
        return enchantment;
    }
}
