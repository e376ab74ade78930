// Stand-in for Minecraft's CrossbowItem, not the real one: charged by use, fires one arrow where its holder looks.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CrossbowItem extends Item {
    public CrossbowItem() {
        super(465);
    }

    public static int m_40939_(ItemStack stack) {
        return 25 - 5 * EnchantmentHelper.getItemEnchantmentLevel(Enchantments.QUICK_CHARGE, stack);
    }

    public static boolean isCharged(ItemStack stack) {
        return stack.getTag() != null && stack.getTag().getBoolean("Charged");
    }

    public static void m_40884_(ItemStack stack, boolean charged) {
        stack.getOrCreateTag().putBoolean("Charged", charged);
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    /** Held long enough, the crossbow is charged when let go. */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Charges without needing arrows here, while Minecraft's crossbow must load ammunition
        // from the holder's inventory first.
        if (getUseDuration(stack) - timeLeft >= m_40939_(stack)) {
            m_40884_(stack, true);
        }
    }

    public static void m_40887_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack stack,
                                float velocity, float inaccuracy) {
        if (!isCharged(stack)) {
            return;
        }
        // Fires one plain arrow and stays charged afterwards, while Minecraft's crossbow fires
        // each loaded projectile, three with Multishot, and then unloads.
        AbstractArrow arrow = ProjectileUtil.m_37300_(shooter, new ItemStack(Items.ARROW), 1.0f);
        arrow.m_36762_(true);
        Vec3 view = shooter.getLookAngle();
        arrow.m_6686_(view.f_82479_, view.f_82480_, view.f_82481_, velocity, inaccuracy);
        level.m_7967_(arrow);
    }
}
