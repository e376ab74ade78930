// Stand-in for Minecraft's LivingEntityRenderer, not the real one: "drawing" takes the pose the model is drawn with.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public class LivingEntityRenderer {
    /** Draws the entity between RenderLivingEvent.Pre and Post; the pose it was drawn with, or null if cancelled. */
    @Nullable
    public PoseStack.Pose render(LivingEntity entity, PoseStack poseStack) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, poseStack))) {
            return null;
        }
        // Pushes no pose itself, unlike Minecraft's renderer.
        PoseStack.Pose drawn = poseStack.last();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, poseStack));
        return drawn;
    }
}
