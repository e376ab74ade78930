// Stand-in for Minecraft's EntityType, not the real one: a factory with its size and tags.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new, 0.6f, 1.95f, "zombies");
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER =
            new EntityType<>("zombie_villager", ZombieVillager::new, 0.6f, 1.95f, "zombies");
    public static final EntityType<ZombieHorse> ZOMBIE_HORSE =
            new EntityType<>("zombie_horse", ZombieHorse::new, 1.3965f, 1.6f, "zombies");
    /**
     * With no factory, create throws NullPointerException for PLAYER and TNT here; Minecraft's
     * player type yields null and its TNT type builds a PrimedTnt.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6f, 1.8f);
    public static final EntityType<PrimedTnt> TNT = new EntityType<>("tnt", null, 0.98f, 0.98f);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", Creeper::new, 0.6f, 1.7f);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final EntityDimensions dimensions;
    private final Set<TagKey<EntityType<?>>> tags;

    public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory, float width, float height, String... tags) {
        this.id = id;
        this.factory = factory;
        this.dimensions = new EntityDimensions(width, height);
        // Tags are fixed when the type is built; Minecraft binds them from loaded data.
        this.tags = Arrays.stream(tags)
                .map(tag -> TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(tag)))
                .collect(Collectors.toSet());
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return id;
    }
}
