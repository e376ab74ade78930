// Stand-in for Avaritia's InfinitySwordItem, not the real one: a sword of its own tier.
package committee.nova.mods.avaritia.common.item.tools.infinity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class InfinitySwordItem extends SwordItem {
    public static final Tier INFINITY_TIER = new Tier() {
        public int getUses() {
            return 9999;
        }

        public float m_6631_() {
            return 15.0f;
        }
    };

    public InfinitySwordItem() {
        super(INFINITY_TIER, 3, -2.4f);
    }

    /** Deals the hit to the target. */
    public boolean hurt(LivingEntity target, DamageSource source, float amount) {
        return target.m_6469_(source, amount);
    }
}
