// Stand-in for Minecraft's ProjectileUtil, not the real one.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static InteractionHand getWeaponHoldingHand(LivingEntity entity, Predicate<Item> isWeapon) {
        return isWeapon.test(entity.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    /** An arrow from the mob, its damage raised by the bow's power and the difficulty. */
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float power) {
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        // Fixed damage here; Minecraft adds random spread and enchantments.
        arrow.m_36781_(power * 2.0 + shooter.m_9236_().m_46791_().m_19028_() * 0.11);
        return arrow;
    }
}
