/*
 * Checks the behaviour zombies and zombie horses show once they are spawned and the level is
 * ticked. Zombies flee a creeper that has started to swell, charge and fire crossbows, throw
 * tridents and ender pearls, use a bow handed out by the weaponsmith and wait out a bow interval,
 * and horses bite. Shots are found with firstShot, which ticks until a projectile of the type
 * appears, and assertFliesAt compares the shot's horizontal direction with the line from shooter
 * to target.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.zombie_infection_mod_1782878027.LoadedModTest;
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The goals zombies and zombie horses get on joining a level, run by the level's tick. */
class ZombieGoalsTest extends LoadedModTest {

    private Zombie armed(Item item, double x) {
        Zombie zombie = spawn(new Zombie(level), x, 0);
        zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item));
        return zombie;
    }

    /**
     * The shot must belong to the shooter, and the dot product of the two unit vectors, with
     * height left out, must be above 0.95, which allows about 18 degrees of drift off the line to
     * the target.
     */
    private static void assertFliesAt(Projectile shot, Entity shooter, Entity target) {
        assertNotNull(shot);
        assertEquals(shooter, shot.getOwner());
        Vec3 toTarget = new Vec3(target.m_20185_() - shooter.m_20185_(), 0, target.m_20189_() - shooter.m_20189_());
        Vec3 motion = new Vec3(shot.getDeltaMovement().f_82479_, 0, shot.getDeltaMovement().f_82481_);
        Vec3 a = toTarget.normalize();
        Vec3 b = motion.normalize();
        assertTrue(a.f_82479_ * b.f_82479_ + a.f_82481_ * b.f_82481_ > 0.95, "flies " + motion + " toward " + toTarget);
    }

    @Test
    void aZombieFleesABurningCreeperButNotASafeOne() {
        Zombie zombie = spawn(new Zombie(level), 0, 0);
        Creeper creeper = spawn(EntityType.CREEPER.create(level), 3, 0);

        tick(20);
        // Values are compared as squared distances: a creeper 3 blocks away gives 9, so a creeper
        // that is not swelling must not make the zombie move.
        assertEquals(9.0, zombie.m_20280_(creeper), 1e-9);

        // Swell direction 1 starts the fuse, and after 20 ticks the zombie must be more than 4
        // blocks away (squared 16).
        creeper.setSwellDir(1);
        tick(20);
        assertTrue(zombie.m_20280_(creeper) > 16.0, "distance " + Math.sqrt(zombie.m_20280_(creeper)));
    }

    @Test
    void aZombieChargesACrossbowAndFiresAtItsTarget() {
        ServerPlayer player = spawn(new ServerPlayer(level), 6, 6);
        Zombie zombie = armed(Items.CROSSBOW, 0);

        Arrow arrow = firstShot(Arrow.class, 120);

        assertFliesAt(arrow, zombie, player);
        // The arrow fired from the crossbow must be a critical arrow, and the crossbow must be
        // left uncharged after the shot.
        assertTrue(arrow.isCritArrow());
        assertFalse(CrossbowItem.isCharged(zombie.m_21205_()));
    }

    @Test
    void aZombieChargesItsCrossbowSoonOnceATargetLongOutOfSightComesBack() {
        Zombie zombie = armed(Items.CROSSBOW, 0);
        // The target is first 300 blocks out of sight for 100 ticks, then moved 6 blocks away, and
        // a crossbow arrow must follow within 100 ticks.
        outOfSightThenNear(zombie, spawn(new ServerPlayer(level), 0, 0), 100);

        assertNotNull(firstShot(Arrow.class, 100));
    }

    @Test
    void aZombieThrowsItsTridentAndItsEnderPearlAtItsTarget() {
        ServerPlayer player = spawn(new ServerPlayer(level), 0, 8);
        Zombie withTrident = armed(Items.TRIDENT, -1);

        // The trident must be thrown within 5 ticks, and the level must record the expected sound.
        assertFliesAt(firstShot(ThrownTrident.class, 5), withTrident, player);
        assertTrue(level.getPlayedSounds().contains(SoundEvents.f_12520_));

        // The trident zombie is discarded first so it cannot take part in the ender pearl check.
        withTrident.discard();
        Zombie withPearl = armed(Items.ENDER_PEARL, 1);
        assertFliesAt(firstShot(ThrownEnderpearl.class, 5), withPearl, player);
    }

    @Test
    void aZombieGivenABowByTheWeaponsmithShootsAtItsTarget() {
        ModConfig.ZVA_TRIGGER_CHANCE.set(1.0);
        ModConfig.WS_ITEM_WHITELIST.set(List.of("minecraft:bow"));
        villager(VillagerProfession.f_35599_, -20, 0);
        Zombie zombie = spawn(new Zombie(level), -18, 0);
        // The villager at -20 reaches the zombie at -18, and the player sits 8 blocks from the
        // zombie, within the 80 ticks allowed for arming it and shooting.
        ServerPlayer player = spawn(new ServerPlayer(level), -10, 0);

        Arrow arrow = firstShot(Arrow.class, 80);

        assertFliesAt(arrow, zombie, player);
    }

    @Test
    void aBowZombieWaitsItsAttackIntervalBeforeDrawingAgain() {
        spawn(new ServerPlayer(level), 8, 0);
        Zombie zombie = armed(Items.BOW, 0);
        // The goal is added by hand with an interval of 60 ticks and a range of 15, so the timing
        // below rests on these numbers.
        zombie.f_21345_.m_25352_(1, new ZombieRangedBowAttackGoal(zombie, 1.0, 60, 15.0f));

        // The first arrow is discarded so that later calls to firstShot find only new arrows.
        firstShot(Arrow.class, 80).discard();

        // No arrow may come within the next 60 ticks, the interval, but one must come in the 40
        // ticks after that.
        assertNull(firstShot(Arrow.class, 60));
        assertNotNull(firstShot(Arrow.class, 40));
    }

    @Test
    void aZombieHorseBitesAPlayerInReachForThreePlusItsBonus() {
        ZombieHorse horse = EntityType.ZOMBIE_HORSE.create(level);
        // The bonus is stored in persistent data before spawning, so the goal can read it when it
        // is set up.
        horse.getPersistentData().m_128347_(ZombieHorseAttackGoal.TAG_HORSE_BONUS_ATTACK, 2.0);
        spawn(horse, 0, 0);
        ServerPlayer player = spawn(new ServerPlayer(level), 2, 0);

        tick(5);

        // The player loses 3 base plus the 2 bonus, so 20 - 5 = 15 health remains.
        assertEquals(15.0f, player.getHealth());
    }
}
