// Stand-in for Minecraft's Bootstrap, not the real one.
package net.minecraft.server;

import java.util.Objects;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public final class Bootstrap {
    private Bootstrap() {
    }

    /** Registers the vanilla content: reading one entry of each content class registers all of its entries. */
    public static void bootStrap() {
        Objects.requireNonNull(Items.f_41852_);
        Objects.requireNonNull(Enchantments.SHARPNESS);
        Objects.requireNonNull(MobEffects.MOVEMENT_SPEED);
    }
}
