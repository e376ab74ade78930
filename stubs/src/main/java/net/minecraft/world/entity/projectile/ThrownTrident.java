// Stand-in for Minecraft's ThrownTrident, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * No loyalty return or channeling here, unlike Minecraft's trident.
 */
public class ThrownTrident extends AbstractArrow {
    public static final EntityType<ThrownTrident> TYPE = new EntityType<>("trident", null, 0.5f, 0.5f);
    private final ItemStack tridentItem;

    public ThrownTrident(Level level, LivingEntity shooter, ItemStack stack) {
        super(TYPE, level, shooter);
        this.tridentItem = stack.m_41777_();
        m_36781_(8.0);
    }
}
