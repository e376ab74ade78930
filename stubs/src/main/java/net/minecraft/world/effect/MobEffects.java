// Stand-in for Minecraft's MobEffects, not the real one: a few vanilla effects, registered on bootstrap.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = register("speed", MobEffectCategory.BENEFICIAL, 3402751, false);
    public static final MobEffect DAMAGE_BOOST = register("strength", MobEffectCategory.BENEFICIAL, 16762624, false);
    public static final MobEffect REGENERATION = register("regeneration", MobEffectCategory.BENEFICIAL, 13458603, false);
    public static final MobEffect DAMAGE_RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL, 9520880, false);
    public static final MobEffect FIRE_RESISTANCE = register("fire_resistance", MobEffectCategory.BENEFICIAL, 16750848, false);
    public static final MobEffect HEAL = register("instant_health", MobEffectCategory.BENEFICIAL, 16262179, true);
    public static final MobEffect POISON = register("poison", MobEffectCategory.HARMFUL, 8889187, false);

    private MobEffects() {
    }

    private static MobEffect register(String name, MobEffectCategory category, int color, boolean instant) {
        // No attribute modifiers are attached, unlike Minecraft's speed and strength, so these
        // change no attribute here.
        MobEffect effect = new MobEffect(category, color) {
            @Override
            public boolean m_8093_() {
                return instant;
            }
        };
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}
