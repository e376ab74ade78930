/*
 * Spawns a zombie villager of one profession next to zombies, ticks the level and checks what its
 * cast changed on them. The check covers enchantments for the librarian, weapons for the
 * weaponsmith and armor for the armorer, along with reach, config filters and the cast cooldown.
 * Every test first sets the trigger chance to 1.0, so a scan never skips its roll. The zombie at 2
 * is the one expected to change, and one at 30 shows the limit of the reach. A 20-tick wait is
 * taken to be enough for one cast.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.zombie_infection_mod_1782878027.LoadedModTest;
import cn.lanvovik.zombie_infection_mod_1782878027.ai.ZombieRangedBowAttackGoal;
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Librarian, weaponsmith and armorer zombie villagers casting on the zombies around them. */
class CastingProfessionsTest extends LoadedModTest {

    @BeforeEach
    void everyScanCasts() {
        // With a chance of 1.0 the outcome does not depend on random rolls, which leaves the
        // asserts free to check only the rules.
        ModConfig.ZVA_TRIGGER_CHANCE.set(1.0);
    }

    /**
     * Spawns a zombie at x on the z = 0 line with the given item in the given slot, so that a test
     * controls what the casting villager finds.
     */
    private Zombie zombie(double x, EquipmentSlot slot, Item item) {
        Zombie zombie = spawn(new Zombie(level), x, 0);
        zombie.m_8061_(slot, new ItemStack(item));
        return zombie;
    }

    /**
     * Fetches an item by its registry id, for items the test names as a string instead of through
     * an Items constant.
     */
    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    @Test
    void librarianEnchantsNearbyGearThatFitsWithoutConflictsWithinTheLevels() {
        // Both slot chances at 1.0, and three enchantments at levels 2 to 3, so each checked piece
        // must end up with enchantments that fit these bounds.
        ModConfig.LIB_CHANCE_MAINHAND.set(1.0);
        ModConfig.LIB_CHANCE_CHEST.set(1.0);
        ModConfig.LIB_MIN_ENCHANTS.set(3);
        ModConfig.LIB_MAX_ENCHANTS.set(3);
        ModConfig.LIB_MIN_LEVEL.set(2);
        ModConfig.LIB_MAX_LEVEL.set(3);
        villager(VillagerProfession.f_35594_, 0, 0);
        Zombie near = zombie(2, EquipmentSlot.MAINHAND, Items.IRON_SWORD);
        near.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("diamond_chestplate")));
        // At 30 blocks this zombie serves as the out-of-reach control, and its sword must stay
        // without enchantments.
        Zombie far = zombie(30, EquipmentSlot.MAINHAND, Items.IRON_SWORD);

        tick(20);

        // Each of the two pieces must be enchanted, and every enchantment must fit the item, sit
        // in levels 2..3, pass the treasure check and be compatible with every other enchantment
        // on the same piece.
        for (ItemStack gear : List.of(near.m_21205_(), near.m_6844_(EquipmentSlot.CHEST))) {
            Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(gear);
            assertFalse(enchantments.isEmpty(), gear.toString());
            enchantments.forEach((enchantment, level) -> {
                assertTrue(enchantment.m_6081_(gear), enchantment + " on " + gear);
                assertTrue(level >= 2 && level <= 3, enchantment + " level " + level);
                assertFalse(enchantment.m_6591_(), "treasure " + enchantment);
                enchantments.keySet().forEach(other -> assertTrue(other == enchantment
                        || enchantment.isCompatibleWith(other), enchantment + " with " + other));
            });
        }
        assertTrue(EnchantmentHelper.m_44831_(far.m_21205_()).isEmpty());
    }

    @Test
    void librarianGivesTreasureOnlyWhenAllowed() {
        ModConfig.LIB_CHANCE_MAINHAND.set(1.0);
        // The whitelist holds only mending, so when treasure is refused the librarian has nothing
        // it can apply.
        ModConfig.LIB_ENCH_WHITELIST.set(List.of("minecraft:mending"));
        // A cooldown of 0 lets the villager cast again within the second 20-tick wait, once
        // treasure has been allowed.
        ModConfig.ZVA_COOLDOWN.set(0);
        villager(VillagerProfession.f_35594_, 0, 0);
        Zombie zombie = zombie(2, EquipmentSlot.MAINHAND, Items.IRON_SWORD);

        tick(20);
        assertTrue(EnchantmentHelper.m_44831_(zombie.m_21205_()).isEmpty());

        ModConfig.LIB_ALLOW_TREASURE.set(true);
        tick(20);
        // Once treasure is allowed, the sword must carry mending at level 1 and nothing else.
        assertEquals(Map.of(Enchantments.MENDING, 1), EnchantmentHelper.m_44831_(zombie.m_21205_()));
    }

    @Test
    void weaponsmithArmsEmptyHandsFromThePoolAndKeepsHeldItems() {
        // The enchant chance is set to 0, so this test checks only which item each zombie gets.
        ModConfig.WS_ENCHANT_CHANCE.set(0.0);
        villager(VillagerProfession.f_35599_, 0, 0);
        Zombie unarmed = spawn(new Zombie(level), 2, 0);
        Zombie holding = zombie(-2, EquipmentSlot.MAINHAND, Items.ENDER_PEARL);

        tick(20);

        // The unarmed zombie's new main-hand item must be one of these ten weapons.
        Set<Item> pool = Set.of(Items.STONE_SWORD, Items.IRON_SWORD, Items.GOLDEN_SWORD, Items.DIAMOND_SWORD,
                Items.NETHERITE_SWORD, Items.IRON_AXE, Items.DIAMOND_AXE, Items.BOW, Items.CROSSBOW, Items.TRIDENT);
        assertTrue(pool.contains(unarmed.m_21205_().m_41720_()), unarmed.m_21205_().toString());
        // The zombie that already holds an ender pearl keeps it, so this config only fills an
        // empty main hand.
        assertSame(Items.ENDER_PEARL, holding.m_21205_().m_41720_());
    }

    @Test
    void weaponsmithGivesABowItsRangedGoal() {
        // Whitelisting only the bow makes the weapon choice certain, so the test can also require
        // the matching ranged goal.
        ModConfig.WS_ITEM_WHITELIST.set(List.of("minecraft:bow"));
        villager(VillagerProfession.f_35599_, 0, 0);
        Zombie zombie = spawn(new Zombie(level), 2, 0);

        tick(20);

        assertSame(Items.BOW, zombie.m_21205_().m_41720_());
        // The bow is not enough on its own: a ZombieRangedBowAttackGoal must also have been added
        // to the zombie's goals.
        assertTrue(zombie.f_21345_.m_148105_().stream()
                .anyMatch(goal -> goal.m_26015_() instanceof ZombieRangedBowAttackGoal));
    }

    @Test
    void armorerFillsEmptySlotsWithPiecesForThemOfAllowedMaterialsOnly() {
        // Every armor slot gets chance 1.0 and five materials are switched off, which leaves iron
        // in the asserts below.
        for (var chance : List.of(ModConfig.ARM_CHANCE_HEAD, ModConfig.ARM_CHANCE_CHEST, ModConfig.ARM_CHANCE_LEGS,
                ModConfig.ARM_CHANCE_FEET)) {
            chance.set(1.0);
        }
        for (var material : List.of(ModConfig.ARM_INCLUDE_LEATHER, ModConfig.ARM_INCLUDE_CHAINMAIL,
                ModConfig.ARM_INCLUDE_GOLD, ModConfig.ARM_INCLUDE_DIAMOND, ModConfig.ARM_INCLUDE_NETHERITE)) {
            material.set(false);
        }
        villager(VillagerProfession.f_35586_, 0, 0);
        // The helmet is placed beforehand to check that a filled slot is left alone.
        Zombie zombie = zombie(2, EquipmentSlot.HEAD, item("leather_helmet"));

        tick(20);

        assertSame(item("leather_helmet"), zombie.m_6844_(EquipmentSlot.HEAD).m_41720_());
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            ArmorItem armor = assertInstanceOf(ArmorItem.class, zombie.m_6844_(slot).m_41720_());
            assertEquals(slot, armor.m_40402_());
            // Each filled slot must hold armor made for that slot, and the test expects "iron",
            // the one material not switched off.
            assertEquals("iron", armor.m_40401_().m_6082_());
        }
    }

    @Test
    void aSecondCastWaitsForTheCooldown() {
        // Replace-existing is turned on so the second cast would overwrite the ender pearl, and a
        // cooldown of 40 ticks decides when it may.
        ModConfig.WS_REPLACE_EXISTING.set(true);
        ModConfig.ZVA_COOLDOWN.set(40);
        villager(VillagerProfession.f_35599_, 0, 0);
        Zombie zombie = spawn(new Zombie(level), 2, 0);

        tick(20);
        assertFalse(zombie.m_21205_().m_41619_());
        zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.ENDER_PEARL));
        // At tick 40 the first cast happened less than 40 ticks ago, so the pearl must still be
        // there.
        tick(20);
        assertSame(Items.ENDER_PEARL, zombie.m_21205_().m_41720_());
        tick(20);
        // By tick 60 the cooldown is over, and the second cast replaces the pearl.
        assertNotSame(Items.ENDER_PEARL, zombie.m_21205_().m_41720_());
    }

    @Test
    void aVillagerOfAnotherProfessionDoesNothing() {
        ModConfig.LIB_CHANCE_MAINHAND.set(1.0);
        // The same setup with profession NONE must change neither the sword's enchantments nor the
        // empty chest slot.
        villager(VillagerProfession.NONE, 0, 0);
        Zombie zombie = zombie(2, EquipmentSlot.MAINHAND, Items.IRON_SWORD);

        tick(20);

        assertTrue(EnchantmentHelper.m_44831_(zombie.m_21205_()).isEmpty());
        assertTrue(zombie.m_6844_(EquipmentSlot.CHEST).m_41619_());
    }
}
