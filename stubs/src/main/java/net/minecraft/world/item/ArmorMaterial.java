// Stand-in for Minecraft's ArmorMaterial, not the real one.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface ArmorMaterial {
    String m_6082_();

    int getDurability(EquipmentSlot slot);

    int getDefense(EquipmentSlot slot);

    float getToughness();
}
