/*
 * Checks two abilities that villagers spawned by profession use on nearby mobs. The cleric gives
 * zombies in range a bounded number of effects for a bounded time. The nitwit takes away max
 * health and speed in layers, stops at a health floor, restores layers stored on an entity when it
 * rejoins a level, gives everything back when it dies and lets layers wear off once the mob is out
 * of reach. The cleric() and nitwit() helpers set a 20-tick interval, so each tick(20) is one
 * pulse.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.zombie_infection_mod_1782878027.LoadedModTest;
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerProfession;
import org.junit.jupiter.api.Test;

/** Cleric buffs and nitwit debuff layers, driven by ZombieVillagerSpecialManager. */
class ClericAndNitwitTest extends LoadedModTest {

    /**
     * A trigger chance of 1.0 and an interval of 20 make each tick(20) give exactly one cleric
     * pulse.
     */
    private void cleric() {
        ModConfig.CLERIC_TRIGGER_CHANCE.set(1.0);
        ModConfig.CLERIC_INTERVAL.set(20);
        villager(VillagerProfession.f_35589_, 0, 0);
    }

    @Test
    void clericGivesNearbyZombiesBeneficialLastingEffectsInRange() {
        ModConfig.CLERIC_MIN_EFFECTS.set(2);
        ModConfig.CLERIC_MAX_EFFECTS.set(3);
        ModConfig.CLERIC_MIN_DURATION.set(200);
        ModConfig.CLERIC_MAX_DURATION.set(300);
        cleric();
        Zombie near = spawn(new Zombie(level), 2, 0);
        Zombie far = spawn(new Zombie(level), 30, 0);

        // The near zombie at 2 should get between 2 and 3 effects, and the one at 30 none.
        tick(20);

        int count = near.m_21220_().size();
        assertTrue(count >= 2 && count <= 3, "effects: " + count);
        for (MobEffectInstance effect : near.m_21220_()) {
            assertTrue(effect.getEffect().m_19486_() && !effect.getEffect().m_8093_());
            // The lower bound is 199 rather than the configured 200, which leaves room for a
            // 200-tick effect to have counted down one tick before the check.
            assertTrue(effect.getDuration() >= 199 && effect.getDuration() <= 300, "duration " + effect.getDuration());
        }
        assertTrue(far.m_21220_().isEmpty());
    }

    @Test
    void clericSkipsZombiesWithEffectsWhenOnlyEffectless() {
        ModConfig.CLERIC_ONLY_EFFECTLESS.set(true);
        cleric();
        Zombie poisoned = spawn(new Zombie(level), 2, 0);
        // Because the zombie already has poison, only-effectless must leave it with poison as its
        // sole effect.
        poisoned.m_7292_(new MobEffectInstance(MobEffects.POISON, 1000, 0, false, true, true));

        tick(20);

        assertEquals(List.of(MobEffects.POISON), effects(poisoned));
    }

    @Test
    void clericDrawsOnlyFromTheWhitelistLessTheBlacklist() {
        // The minimum is 3, but whitelist minus blacklist leaves only speed, so the result is
        // exactly one speed effect and no more.
        ModConfig.CLERIC_MIN_EFFECTS.set(3);
        ModConfig.CLERIC_EFFECT_WHITELIST.set(List.of("minecraft:speed", "minecraft:strength"));
        ModConfig.CLERIC_EFFECT_BLACKLIST.set(List.of("minecraft:strength"));
        cleric();
        Zombie zombie = spawn(new Zombie(level), 2, 0);

        tick(20);

        assertEquals(List.of(MobEffects.MOVEMENT_SPEED), effects(zombie));
    }

    private static List<MobEffect> effects(LivingEntity entity) {
        return entity.m_21220_().stream().map(MobEffectInstance::getEffect).toList();
    }

    private ZombieVillager nitwit() {
        ModConfig.NITWIT_INTERVAL.set(20);
        return villager(VillagerProfession.f_35596_, 0, 0);
    }

    /**
     * Reads the current value of the max-health attribute, the value that nitwit layers lower.
     */
    private static double maxHealth(LivingEntity entity) {
        return entity.m_21051_(Attributes.f_22276_).m_22135_();
    }

    @Test
    void nitwitAddsALayerEachTickUpToTheMaximumAndKeepsTheHealthFloor() {
        ModConfig.NITWIT_MAX_LAYERS.set(3);
        ModConfig.NITWIT_MIN_MAX_HEALTH.set(15.0);
        nitwit();
        Creeper creeper = spawn(EntityType.CREEPER.create(level), 3, 0);
        // Each layer takes 2 max health and 0.01 speed. Layers 1 and 2 give 18 and 16. Layer 3
        // would bring health to 14, below the floor of 15, so health stays at 16 while speed still
        // drops to 0.22. The fourth pulse is past the maximum of 3 layers, so nothing changes.
        double[] health = {18, 16, 16, 16};
        double[] speed = {0.24, 0.23, 0.22, 0.22};

        for (int pulse = 0; pulse < 4; pulse++) {
            tick(20);
            assertEquals(health[pulse], maxHealth(creeper), 1e-9, "max health after pulse " + pulse);
            assertEquals(speed[pulse], creeper.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9, "speed after " + pulse);
        }
    }

    @Test
    void nitwitSparesPlayersAndZombiesUnlessAllowed() {
        ModConfig.NITWIT_AFFECT_PLAYERS.set(false);
        nitwit();
        // The player and the zombie sit on either side of the nitwit, both in reach, and start at
        // 20 max health.
        ServerPlayer player = spawn(new ServerPlayer(level), 2, 0);
        Zombie zombie = spawn(new Zombie(level), -2, 0);

        tick(20);
        assertEquals(20.0, maxHealth(player));
        assertEquals(20.0, maxHealth(zombie));

        // After both flags are turned on, one more pulse puts one layer on each, and 20 - 2 = 18.
        ModConfig.NITWIT_AFFECT_PLAYERS.set(true);
        ModConfig.NITWIT_AFFECT_FRIENDLY.set(true);
        tick(20);
        assertEquals(18.0, maxHealth(player));
        assertEquals(18.0, maxHealth(zombie));
    }

    @Test
    void layersComeBackWhenTheEntityJoinsALevelAgain() {
        ZombieVillager nitwit = nitwit();
        Creeper creeper = EntityType.CREEPER.create(level);
        // Layers are stored as a compound under TAG_ROOT, keyed by the nitwit's UUID string, and
        // this one holds a count of 2.
        CompoundTag layers = new CompoundTag();
        layers.m_128405_(nitwit.m_20148_().toString(), 2);
        creeper.getPersistentData().m_128365_(NitwitAbilityHandler.TAG_ROOT, layers);

        spawn(creeper, 3, 0);

        // Joining the level puts the two stored layers back at once without any tick, so 20 - 2 *
        // 2 = 16.
        assertEquals(16.0, maxHealth(creeper));
    }

    @Test
    void aDyingNitwitReturnsWhatItTook() {
        ZombieVillager nitwit = nitwit();
        Creeper creeper = spawn(EntityType.CREEPER.create(level), 3, 0);
        // Two pulses give two layers, so max health goes from 20 to 16.
        tick(40);
        assertEquals(16.0, maxHealth(creeper));

        // 1000 damage credited to the creeper kills the nitwit in one hit.
        nitwit.m_6469_(nitwit.m_269291_().m_269333_(creeper), 1000.0f);

        assertFalse(nitwit.m_6084_());
        assertEquals(20.0, maxHealth(creeper));
        // Death restores all 4 health and also removes the layer tag from the creeper.
        assertFalse(creeper.getPersistentData().m_128441_(NitwitAbilityHandler.TAG_ROOT));
    }

    @Test
    void layersDecayWhileTheNitwitIsOutOfReach() {
        // With a decay interval of 20, each 20-tick wait out of reach should take off one layer.
        ModConfig.NITWIT_DECAY_INTERVAL.set(20);
        nitwit();
        Creeper creeper = spawn(EntityType.CREEPER.create(level), 3, 0);
        tick(40);
        assertEquals(16.0, maxHealth(creeper));

        // At 50 blocks the creeper is out of the nitwit's reach, so no new layers land, and the
        // two existing layers come off one per interval: 16, then 18, then 20.
        creeper.setPos(50, 0, 0);
        tick(20);
        assertEquals(18.0, maxHealth(creeper));
        tick(20);
        assertEquals(20.0, maxHealth(creeper));
        assertFalse(creeper.getPersistentData().m_128441_(NitwitAbilityHandler.TAG_ROOT));
    }
}
