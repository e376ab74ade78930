/*
 * Checks how L2Hostility traits move between mobs when this mod's integration is switched on. A
 * zombie that kills a mob takes a trait it lacks, a dying zombie passes traits to the nearest
 * zombie, a mob that kills a zombie loses a trait for 400 ticks, and a mob converted into a zombie
 * keeps its traits. With the integration off, none of this happens. withTraits spawns a mob and
 * then writes its traits straight into its MobTraitCap, and kill deals 1000 damage so every victim
 * dies in a single hit.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.zombie_infection_mod_1782878027.LoadedModTest;
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import dev.xkmc.l2hostility.content.capability.mob.MobTraitCap;
import dev.xkmc.l2hostility.content.traits.base.MobTrait;
import dev.xkmc.l2hostility.init.registrate.LHTraits;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

/** L2Hostility traits moving between mobs through the mod's death, tick and conversion hooks. */
class L2HostilityTraitsTest extends LoadedModTest {
    private static final MobTrait TANK = LHTraits.TANK.get();
    private static final MobTrait SPEEDY = LHTraits.SPEEDY.get();

    private static MobTraitCap traits(LivingEntity entity) {
        return MobTraitCap.HOLDER.get(entity);
    }

    private <T extends LivingEntity> T withTraits(T entity, double x, Map<MobTrait, Integer> traits) {
        spawn(entity, x, 0);
        traits.forEach(traits(entity)::setTrait);
        return entity;
    }

    private static void kill(LivingEntity victim, LivingEntity killer) {
        // With no killer the damage source is a generic one with no entities, so the death has no
        // attacker.
        victim.m_6469_(killer == null ? new DamageSource("generic", null, null)
                : killer.m_269291_().m_269333_(killer), 1000.0f);
    }

    @Test
    void aZombieKillingAMobTakesOneTraitItLackedAtTheVictimsLevel() {
        assertTrue(ModList.get().isLoaded("l2hostility"));
        Zombie zombie = withTraits(new Zombie(level), 0, Map.of(SPEEDY, 1));
        Creeper victim = withTraits(EntityType.CREEPER.create(level), 1, Map.of(TANK, 3, SPEEDY, 2));

        kill(victim, zombie);

        // TANK at 3 is taken, the victim's level, while SPEEDY stays at the zombie's own 1 even
        // though the victim had 2.
        assertEquals(Map.of(TANK, 3, SPEEDY, 1), traits(zombie).traits);
    }

    /** The traits of the nearest zombie after a zombie with the given traits dies beside two others. */
    private Map<MobTrait, Integer> heirAfterDeathOf(Map<MobTrait, Integer> dying) {
        // A fresh level for each call keeps the zombies of earlier calls from being counted as
        // nearest.
        level = new ServerLevel();
        Zombie heir = withTraits(new Zombie(level), 3, Map.of(SPEEDY, 2));
        Zombie farther = withTraits(new Zombie(level), 6, Map.of());
        // The dying zombie at 0 has the heir at 3 and a farther zombie at 6, and the farther one
        // must gain nothing.
        kill(withTraits(new Zombie(level), 0, dying), null);
        assertTrue(traits(farther).traits.isEmpty());
        return traits(heir).traits;
    }

    @Test
    void aDyingZombiePassesItsTraitsToTheNearestZombie() {
        // With upgrades on, the heir's SPEEDY 2 and the dying zombie's SPEEDY 4 give 3, and TANK 2
        // is passed on as it is. With upgrades off, the heir's SPEEDY stays at 2. When the dying
        // zombie carries UNDYING, the heir gains neither trait.
        assertEquals(Map.of(TANK, 2, SPEEDY, 3), heirAfterDeathOf(Map.of(TANK, 2, SPEEDY, 4)));
        ModConfig.L2H_TRAIT_UPGRADE_ENABLED.set(false);
        assertEquals(Map.of(TANK, 2, SPEEDY, 2), heirAfterDeathOf(Map.of(TANK, 2, SPEEDY, 4)));
        assertEquals(Map.of(SPEEDY, 2), heirAfterDeathOf(Map.of(TANK, 2, LHTraits.UNDYING.get(), 1)));
    }

    @Test
    void theKillerOfAZombieLosesATraitFor400Ticks() {
        Creeper killer = withTraits(EntityType.CREEPER.create(level), 1, Map.of(TANK, 2));
        kill(spawn(new Zombie(level), 0, 0), killer);
        // TANK is read back as level 0 right after the kill.
        assertEquals(0, traits(killer).getTraitLevel(TANK));

        tick(399);
        assertEquals(0, traits(killer).getTraitLevel(TANK));
        // After 399 ticks the trait is still gone, and at tick 400 it comes back at its former
        // level 2.
        tick(1);
        assertEquals(2, traits(killer).getTraitLevel(TANK));
    }

    @Test
    void aMobConvertedIntoAZombiePassesOnItsTraits() {
        Creeper creeper = withTraits(EntityType.CREEPER.create(level), 0, Map.of(TANK, 2));

        // convertTo returns the new zombie, and its traits must match the creeper's TANK 2.
        assertEquals(Map.of(TANK, 2), traits(creeper.convertTo(EntityType.ZOMBIE)).traits);
    }

    @Test
    void nothingMovesWithTheIntegrationOff() {
        // With the integration off, a kill and a conversion are both run, and neither may move a
        // trait.
        ModConfig.L2HOSTILITY_INTEGRATION_ENABLED.set(false);
        Zombie zombie = spawn(new Zombie(level), 0, 0);
        Creeper victim = withTraits(EntityType.CREEPER.create(level), 1, Map.of(TANK, 3));
        Creeper converted = withTraits(EntityType.CREEPER.create(level), 2, Map.of(TANK, 2));

        kill(victim, zombie);

        assertTrue(traits(zombie).traits.isEmpty());
        assertTrue(traits(converted.convertTo(EntityType.ZOMBIE)).traits.isEmpty());
    }
}
