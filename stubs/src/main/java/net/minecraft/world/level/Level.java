// Stand-in for Minecraft's Level, not the real one: a flat, empty world that holds and ticks its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final List<SoundEvent> playedSounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public Difficulty m_46791_() {
        // Always NORMAL here; the real level gives its world's set difficulty.
        return Difficulty.NORMAL;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /** Fires EntityJoinLevelEvent and adds the entity unless a listener cancelled it. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return liveEntities().toList();
    }

    protected Stream<Entity> liveEntities() {
        return entities.stream().filter(entity -> !entity.m_213877_());
    }

    @Nullable
    public Entity m_6815_(int id) {
        return liveEntities().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        // Spectators are included here; vanilla leaves them out of this query.
        return m_6443_(type, area, entity -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        return liveEntities()
                .filter(entity -> type.isInstance(entity) && entity.m_20191_().intersects(area))
                .map(type::cast).filter(filter).toList();
    }

    /** Plays the sound to the level's listeners: here it is kept in the list of sounds played. */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<SoundEvent> getPlayedSounds() {
        return playedSounds;
    }

    /** One game tick: each entity still in the level counts a tick and runs it. */
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) {
                entity.f_19797_++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }
}
