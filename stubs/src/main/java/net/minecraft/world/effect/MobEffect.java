// Stand-in for Minecraft's MobEffect, not the real one.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    /**
     * Colour dropped, unlike Minecraft.
     */
    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public boolean m_8093_() {
        return false;
    }
}
