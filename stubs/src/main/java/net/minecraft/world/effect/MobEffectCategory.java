// Stand-in for Minecraft's MobEffectCategory, not the real one.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
