package cn.lanvovik.zombie_infection_mod_1782878027;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;

/** Loads the mod once as the host does, puts every setting back to its default and opens a fresh level. */
public abstract class LoadedModTest {
    protected ServerLevel level;

    @BeforeEach
    void loadModAndOpenLevel() {
        ModLoader.loadMods();
        // Settings live in the shared spec and would carry over between tests. Every value goes
        // back to its default here, so each test sets only what it needs.
        ModConfig.SPEC.getValues().values().forEach(LoadedModTest::reset);
        // A new level per test, so no entity from an earlier test is still around.
        level = new ServerLevel();
    }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    /**
     * Every entity stands at y 0, so distances in the tests come from x and z alone.
     */
    protected <T extends Entity> T spawn(T entity, double x, double z) {
        entity.setPos(x, 0, z);
        level.m_7967_(entity);
        return entity;
    }

    protected ZombieVillager villager(VillagerProfession profession, double x, double z) {
        ZombieVillager villager = EntityType.ZOMBIE_VILLAGER.create(level);
        villager.setVillagerData(new VillagerData(profession));
        return spawn(villager, x, z);
    }

    /** Ticks until a projectile of the type is in the level, for at most the given ticks. */
    protected <T extends Projectile> T firstShot(Class<T> type, int maxTicks) {
        // The level ticks before each look, so a shot already present at the call is only found
        // after one tick. Returns null if nothing of the type appears within maxTicks.
        for (int i = 0; i < maxTicks; i++) {
            tick(1);
            List<T> shots = level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
            if (!shots.isEmpty()) {
                return shots.get(0);
            }
        }
        return null;
    }

    /** Has the mob target one far out of its sight for the given ticks, clears what it shot, then brings the target near. */
    protected void outOfSightThenNear(Mob mob, LivingEntity target, int ticks) {
        // Moves the target 300 blocks along x only, keeping z the same as the mob's.
        target.setPos(mob.m_20185_() + 300, 0, mob.m_20189_());
        mob.setTarget(target);
        tick(ticks);
        // Shots fired while the target was far are discarded, so a later firstShot sees only new
        // ones. toList is taken before discarding so the level's list is not changed while it is
        // being streamed.
        level.getEntities().stream().filter(Projectile.class::isInstance).toList().forEach(Entity::discard);
        // Brings the target to 6 blocks from the mob along x.
        target.setPos(mob.m_20185_() + 6, 0, mob.m_20189_());
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
