// Stand-in for Minecraft's ServerLevel, not the real one: every player in it tracks every entity in it.
package net.minecraft.server.level;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        return liveEntities().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /** Adds the entity, then fires PlayerEvent.StartTracking for each player that now sees another entity. */
    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) {
            return false;
        }
        for (Entity other : getEntities()) {
            if (other == entity) {
                continue;
            }
            if (entity instanceof ServerPlayer player) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            } else if (other instanceof ServerPlayer player) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
            }
        }
        return true;
    }
}
