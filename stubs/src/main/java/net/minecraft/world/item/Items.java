// Stand-in for Minecraft's Items, not the real one: a small set of vanilla items, registered on bootstrap.
package net.minecraft.world.item;

import java.util.Collections;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /**
     * Tag contents are fixed here when an item registers, while Minecraft fills its tags from data
     * packs once they load.
     */
    private static final TagKey<Item> SWORDS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("swords"));
    private static final TagKey<Item> AXES = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("axes"));
    /**
     * Air is a plain item here, not Minecraft's AirItem.
     */
    public static final Item f_41852_ = register("air", new Item(0));
    public static final Item ARROW = register("arrow", new Item(0));
    public static final Item STONE_SWORD = register("stone_sword", new SwordItem(Tiers.STONE, 3, -2.4f), SWORDS);
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4f), SWORDS);
    public static final Item GOLDEN_SWORD = register("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4f), SWORDS);
    public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4f), SWORDS);
    public static final Item NETHERITE_SWORD = register("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4f), SWORDS);
    public static final Item IRON_AXE = register("iron_axe", new DiggerItem(6.0f, -3.1f, Tiers.IRON), AXES);
    public static final Item DIAMOND_AXE = register("diamond_axe", new DiggerItem(5.0f, -3.0f, Tiers.DIAMOND), AXES);
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new DiggerItem(1.0f, -2.8f, Tiers.IRON));
    public static final Item BOW = register("bow", new BowItem());
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem());
    public static final Item TRIDENT = register("trident", new TridentItem());
    public static final Item ENDER_PEARL = register("ender_pearl", new EnderpearlItem());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem());

    static {
        // This loop makes no turtle helmet, since these materials have no turtle entry.
        for (ArmorMaterials material : ArmorMaterials.values()) {
            String prefix = switch (material) {
                case CHAIN -> "chainmail";
                case GOLD -> "golden";
                default -> material.m_6082_();
            };
            register(prefix + "_helmet", new ArmorItem(material, EquipmentSlot.HEAD), Tags.Items.ARMORS_HELMETS);
            register(prefix + "_chestplate", new ArmorItem(material, EquipmentSlot.CHEST), Tags.Items.ARMORS_CHESTPLATES);
            register(prefix + "_leggings", new ArmorItem(material, EquipmentSlot.LEGS), Tags.Items.ARMORS_LEGGINGS);
            register(prefix + "_boots", new ArmorItem(material, EquipmentSlot.FEET), Tags.Items.ARMORS_BOOTS);
        }
    }

    private Items() {
    }

    @SafeVarargs
    private static Item register(String name, Item item, TagKey<Item>... tags) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        Collections.addAll(item.tags, tags);
        return item;
    }
}
