// Stand-in for Minecraft's BowItem, not the real one.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Letting go fires nothing here, unlike Minecraft's bow.
 */
public class BowItem extends Item {
    public BowItem() {
        super(384);
    }

    public static float m_40661_(int ticks) {
        float seconds = ticks / 20.0f;
        return Math.min((seconds * seconds + seconds * 2.0f) / 3.0f, 1.0f);
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return 72000;
    }

    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }
}
