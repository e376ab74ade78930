package cn.lanvovik.zombie_infection_mod_1782878027.event;

import cn.lanvovik.zombie_infection_mod_1782878027.ZombieInfectionMod;
import cn.lanvovik.zombie_infection_mod_1782878027.network.ModNetwork;
import cn.lanvovik.zombie_infection_mod_1782878027.network.ScaleSyncPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Applies the mod's stored scale multiplier to a Zombie's or ZombieHorse's dimensions, so a scaled
 * entity also collides as a genuinely larger (or smaller) entity.
 */
@Mod.EventBusSubscriber(modid = ZombieInfectionMod.MOD_ID)
public final class EntityScaleHandler {

    /**
     * Persistent data tag (double) holding a Zombie/ZombieHorse's desired size multiplier.
     * A scaling path stores this and refreshes the entity's dimensions; {@link #onEntitySize}
     * then applies the requested size.
     */
    public static final String TAG_SCALE = "ZombieInfectionScale";

    private EntityScaleHandler() {
    }

    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        Entity entity = event.getEntity();
        // instanceof means Zombie and ZombieHorse subclasses are resized too.
        if (!(entity instanceof Zombie) && !(entity instanceof ZombieHorse)) {
            return;
        }
        CompoundTag data = entity.getPersistentData();
        if (!data.m_128441_(TAG_SCALE)) {
            return;
        }
        float scale = (float) data.m_128459_(TAG_SCALE);
        // Zero or negative values are ignored instead of collapsing the hitbox, and 1.0 needs no
        // change. The true flag asks Forge to update eye height as well.
        if (scale > 0.0f && scale != 1.0f) {
            event.setNewSize(event.getNewSize().m_20388_(scale), true);
        }
    }

    /** Persistent data never reaches the client by itself: send the scale to each player that starts tracking. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        Entity target = event.getTarget();
        // Sent only when the tag exists, since untagged entities already render at 1.0. It goes to
        // the newly tracking player alone, not to everyone.
        if ((target instanceof Zombie || target instanceof ZombieHorse) && target.getPersistentData().m_128441_(TAG_SCALE)
                && event.getEntity() instanceof ServerPlayer player) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new ScaleSyncPacket(target.m_19879_(), (float) target.getPersistentData().m_128459_(TAG_SCALE)));
        }
    }
}
