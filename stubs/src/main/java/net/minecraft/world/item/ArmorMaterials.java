// Stand-in for Minecraft's ArmorMaterials, not the real one: the vanilla durability, defence and toughness.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * There is no turtle material here, and no enchantability, equip sound, repair item or knockback
 * resistance, which Minecraft's netherite sets to 0.1.
 */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[]{1, 2, 3, 1}, 0.0f),
    CHAIN("chainmail", 15, new int[]{1, 4, 5, 2}, 0.0f),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 0.0f),
    GOLD("gold", 7, new int[]{1, 3, 5, 2}, 0.0f),
    DIAMOND("diamond", 33, new int[]{3, 6, 8, 3}, 2.0f),
    NETHERITE("netherite", 37, new int[]{3, 6, 8, 3}, 3.0f);

    /** Durability of boots, leggings, chestplate and helmet, per point of the material's multiplier. */
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final float toughness;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, float toughness) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.toughness = toughness;
    }

    public String m_6082_() {
        return name;
    }

    public int getDurability(EquipmentSlot slot) {
        return BASE_DURABILITY[slot.ordinal() - EquipmentSlot.FEET.ordinal()] * durabilityMultiplier;
    }

    public int getDefense(EquipmentSlot slot) {
        return defense[slot.ordinal() - EquipmentSlot.FEET.ordinal()];
    }

    public float getToughness() {
        return toughness;
    }
}
