// Stand-in for Minecraft's SoundEvents, not the real one.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11687_ = new SoundEvent(new ResourceLocation("entity.arrow.shoot"));
    public static final SoundEvent f_11857_ = new SoundEvent(new ResourceLocation("entity.ender_pearl.throw"));
    public static final SoundEvent f_12382_ = new SoundEvent(new ResourceLocation("entity.skeleton.shoot"));
    public static final SoundEvent f_12520_ = new SoundEvent(new ResourceLocation("item.trident.throw"));

    private SoundEvents() {
    }
}
