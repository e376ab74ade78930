// Stand-in for Avaritia's InfinityThrownTrident, not the real one.
package committee.nova.mods.avaritia.common.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class InfinityThrownTrident extends ThrownTrident {
    public InfinityThrownTrident(Level level, LivingEntity shooter, ItemStack stack) {
        super(level, shooter, stack);
    }
}
