// Stand-in for Minecraft's BuiltInRegistries, not the real one: Forge's registries hold the entries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class BuiltInRegistries {
    public static final Registry<Enchantment> f_256876_ = (ForgeRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS;

    private BuiltInRegistries() {
    }
}
