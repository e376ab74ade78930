// Stand-in for Forge's ForgeRegistries, not the real one.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>();
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
    /** Every registry, in the order the loader fires their RegisterEvent. */
    public static final List<IForgeRegistry<?>> ALL = List.of(ITEMS, ENCHANTMENTS, MOB_EFFECTS);

    private ForgeRegistries() {
    }
}
