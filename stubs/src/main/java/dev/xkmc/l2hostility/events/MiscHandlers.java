// Stand-in for L2Hostility's MiscHandlers, not the real one.
package dev.xkmc.l2hostility.events;

import dev.xkmc.l2hostility.content.capability.mob.MobTraitCap;
import net.minecraft.world.entity.LivingEntity;

public final class MiscHandlers {
    private MiscHandlers() {
    }

    /** Copies the source's traits and levels onto the target's capability. */
    public static void copyCap(LivingEntity source, LivingEntity target) {
        MobTraitCap.HOLDER.get(target).traits.putAll(MobTraitCap.HOLDER.get(source).traits);
    }
}
