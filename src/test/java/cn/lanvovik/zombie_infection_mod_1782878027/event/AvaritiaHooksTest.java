/*
 * Checks that zombies holding Avaritia's infinity bow, trident and sword behave as those weapons
 * do. The bow fires heaven arrows with scaled damage that only creative players can pick up, the
 * trident throws infinity tridents, the bow fires at once when a target long out of sight comes
 * back, and the sword deals its own damage or kills outright when Avaritia's endless-attack option
 * is on.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import cn.lanvovik.zombie_infection_mod_1782878027.LoadedModTest;

import committee.nova.mods.avaritia.common.entity.InfinityThrownTrident;
import committee.nova.mods.avaritia.common.entity.arrow.HeavenArrowEntity;
import committee.nova.mods.avaritia.common.item.tools.infinity.InfinityBowItem;
import committee.nova.mods.avaritia.common.item.tools.infinity.InfinitySwordItem;
import committee.nova.mods.avaritia.common.item.tools.infinity.InfinityTridentItem;
import committee.nova.mods.avaritia.init.config.ModConfig;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Zombies wielding Avaritia's infinity weapons through the mod's reflective hooks. */
class AvaritiaHooksTest extends LoadedModTest {

    private Zombie holding(Item item) {
        Zombie zombie = spawn(new Zombie(level), 0, 0);
        zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item));
        return zombie;
    }

    @Test
    void infinityRangedWeaponsShootHeavenArrowsAndThrowInfinityTridents() {
        spawn(new ServerPlayer(level), 8, 0);
        Zombie archer = holding(new InfinityBowItem());

        HeavenArrowEntity arrow = firstShot(HeavenArrowEntity.class, 5);
        assertNotNull(arrow);
        // The heaven arrow's expected value is 2.0 * 5000 = 10000.
        assertEquals(2.0 * 5000, arrow.m_36789_());
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, arrow.f_36705_);

        // The archer is discarded so the next firstShot call cannot pick up arrows from the bow.
        archer.discard();
        holding(new InfinityTridentItem());
        assertNotNull(firstShot(InfinityThrownTrident.class, 5));
    }

    @Test
    void anInfinityBowShootsAtOnceWhenATargetLongOutOfSightComesBack() {
        outOfSightThenNear(holding(new InfinityBowItem()), spawn(new ServerPlayer(level), 0, 0), 100);

        assertNotNull(firstShot(HeavenArrowEntity.class, 5));
    }

    private Creeper hitBy(Item weapon) {
        Creeper creeper = spawn(EntityType.CREEPER.create(level), 1, 0);
        // The zombie spawns at 0 with the weapon and hits the creeper at 1 directly, so the health
        // left is the damage taken from 20.
        holding(weapon).doHurtTarget(creeper);
        return creeper;
    }

    @Test
    void theInfinitySwordHitsForItsTierBonusOrEndlessly() {
        assertEquals(20.0f - 15.0f, hitBy(new InfinitySwordItem()).getHealth());
        // The infinity sword takes 15 health, while an iron sword is expected to take 3 plus 5.
        assertEquals(20.0f - 3.0f - 5.0f, hitBy(Items.IRON_SWORD).getHealth());

        // This flag belongs to Avaritia's config, which the per-test reset of this mod's own SPEC
        // does not cover. The finally block turns it off again so later tests are not affected.
        ModConfig.isSwordAttackEndless.set(true);
        try {
            assertFalse(hitBy(new InfinitySwordItem()).m_6084_());
        } finally {
            ModConfig.isSwordAttackEndless.set(false);
        }
    }
}
