/*
 * Defines a beneficial mob effect with its own fixed color and no behavior beyond the base class.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class InfectionEffect extends MobEffect {

    public InfectionEffect() {
        super(MobEffectCategory.BENEFICIAL, 6750054);
    }
}
