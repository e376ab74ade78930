// Stand-in for L2Hostility's MobTraitCap, not the real one: every Mob has one, kept for it.
package dev.xkmc.l2hostility.content.capability.mob;

import dev.xkmc.l2hostility.content.traits.base.MobTrait;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MobTraitCap {
    public static final Holder HOLDER = new Holder();
    public final Map<MobTrait, Integer> traits = new LinkedHashMap<>();

    public int getTraitLevel(MobTrait trait) {
        return traits.getOrDefault(trait, 0);
    }

    public boolean hasTrait(MobTrait trait) {
        return getTraitLevel(trait) > 0;
    }

    /** Sets the trait's level; level 0 takes it away. */
    public void setTrait(MobTrait trait, int level) {
        if (level <= 0) {
            traits.remove(trait);
        } else {
            traits.put(trait, level);
        }
    }

    public static class Holder {
        private final Map<LivingEntity, MobTraitCap> caps = new WeakHashMap<>();

        public boolean isProper(LivingEntity entity) {
            return entity instanceof Mob;
        }

        public MobTraitCap get(LivingEntity entity) {
            return caps.computeIfAbsent(entity, e -> new MobTraitCap());
        }
    }
}
