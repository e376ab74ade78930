package cn.lanvovik.zombie_infection_mod_1782878027.client;

import cn.lanvovik.zombie_infection_mod_1782878027.ZombieInfectionMod;
import cn.lanvovik.zombie_infection_mod_1782878027.event.EntityScaleHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side counterpart to {@link EntityScaleHandler}: scales the rendered model of a Zombie or
 * ZombieHorse by the {@value EntityScaleHandler#TAG_SCALE} multiplier stored in its persistent data,
 * so the model matches its scaled hitbox.
 */
@Mod.EventBusSubscriber(modid = ZombieInfectionMod.MOD_ID, value = Dist.CLIENT)
public final class ClientScaleHandler {

    /**
     * Only static members; instances are never created.
     */
    private ClientScaleHandler() {
    }

    /**
     * Stamps a scale multiplier onto a client-side entity by id and refreshes its dimensions.
     * Does nothing if no level is loaded or the entity isn't known on the client.
     */
    public static void applyScale(int entityId, float scale) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) {
            return;
        }
        // A lookup miss drops the scale; nothing here keeps it for later.
        Entity entity = level.m_6815_(entityId);
        if (entity == null) {
            return;
        }
        // Stored in persistent data so EntityScaleHandler.onEntitySize sees it whenever
        // the dimension refresh fires EntityEvent.Size.
        entity.getPersistentData().m_128347_(EntityScaleHandler.TAG_SCALE, scale);
        entity.m_6210_();
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        float scale = scaleOf(event.getEntity());
        // Unscaled entities skip both Pre and Post, so the pose-stack calls stay paired.
        if (scale == 1.0f) {
            return;
        }
        event.getPoseStack().m_85836_();
        event.getPoseStack().m_85841_(scale, scale, scale);
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        float scale = scaleOf(event.getEntity());
        // This must skip under exactly the condition Pre used, so it only runs when Pre made its
        // calls. Both read the same tag through scaleOf.
        if (scale == 1.0f) {
            return;
        }
        event.getPoseStack().m_85849_();
    }

    /**
     * instanceof means Zombie and ZombieHorse subclasses are scaled too. Every other living entity
     * always gets 1.0.
     */
    private static float scaleOf(LivingEntity entity) {
        if (!(entity instanceof Zombie) && !(entity instanceof ZombieHorse)) {
            return 1.0f;
        }
        // Entities without the tag render at normal size.
        if (!entity.getPersistentData().m_128441_(EntityScaleHandler.TAG_SCALE)) {
            return 1.0f;
        }
        return (float) entity.getPersistentData().m_128459_(EntityScaleHandler.TAG_SCALE);
    }
}
