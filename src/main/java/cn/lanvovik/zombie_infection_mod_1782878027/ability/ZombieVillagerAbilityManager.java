/*
 * Gives zombie villagers a chance-based ability, passing a tick through a chain of early returns:
 * the level.m_5776_() check, the ZVA_ENABLED switch, a scan that runs only when f_19797_ is a
 * multiple of ZVA_SCAN_INTERVAL, a cooldown counted in scans and kept in the villager's persistent
 * data, and a roll against ZVA_TRIGGER_CHANCE. When all of these pass, nearby zombies are gathered
 * and handed to LibrarianAbilityHandler, WeaponsmithAbilityHandler or ArmorerAbilityHandler by
 * profession. Only after a handler runs is the cooldown written again.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import cn.lanvovik.zombie_infection_mod_1782878027.ZombieInfectionMod;
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Allows a zombie villager to occasionally cast the buff of its original profession on nearby zombies.
 */
@Mod.EventBusSubscriber(modid = ZombieInfectionMod.MOD_ID)
public final class ZombieVillagerAbilityManager {
    /**
     * Holds the remaining cooldown in scans, not ticks, so each villager keeps its own counter
     * while this static class holds no state.
     */
    private static final String TAG_COOLDOWN = "ZombieVillagerAbilityCooldown";

    private ZombieVillagerAbilityManager() {}

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        if (!(entity instanceof ZombieVillager villager)) {
            return;
        }
        Level level = villager.m_9236_();
        if (level.m_5776_()) {
            return;
        }
        if (!ModConfig.ZVA_ENABLED.get()) {
            return;
        }
        int scanInterval = ModConfig.ZVA_SCAN_INTERVAL.get();
        // A zero or negative interval turns the scan off, which also keeps the modulo and the
        // later division away from zero. With 20, only f_19797_ values of 0, 20, 40 and so on get
        // past this check.
        if (scanInterval <= 0 || villager.f_19797_ % scanInterval != 0) {
            return;
        }

        CompoundTag data = villager.getPersistentData();
        int cooldown = data.m_128451_(TAG_COOLDOWN);
        // Each scan spends one unit of cooldown and skips the ability, so only a stored value of
        // zero or less reaches the roll.
        if (cooldown > 0) {
            data.m_128405_(TAG_COOLDOWN, cooldown - 1);
            return;
        }

        double roll = villager.m_217043_().m_188500_();
        double chance = ModConfig.ZVA_TRIGGER_CHANCE.get();
        if (roll >= chance) {
            return;
        }

        VillagerProfession profession = villager.m_7141_().m_35571_();
        double radius = ModConfig.ZVA_RADIUS.get();
        List<Zombie> friendlies = level.m_6443_(
            Zombie.class,
            villager.m_20191_().m_82400_(radius),
            candidate -> candidate != villager && candidate.m_6084_());

        if (profession == VillagerProfession.f_35594_) {
            LibrarianAbilityHandler.apply(villager, friendlies);
        } else if (profession == VillagerProfession.f_35599_) {
            WeaponsmithAbilityHandler.apply(villager, friendlies);
        } else if (profession == VillagerProfession.f_35586_) {
            ArmorerAbilityHandler.apply(villager, friendlies);
        } else {
            // Other professions leave without writing a cooldown, so they roll again on the next
            // scan.
            return;
        }

        int cooldownTicks = ModConfig.ZVA_COOLDOWN.get();
        // With ZVA_COOLDOWN 200 and interval 20, ceil gives 10 and 9 is stored. Nine scans spend
        // it, so the tenth scan, 200 ticks after the cast, can fire again. Math.max keeps a zero
        // cooldown from storing -1.
        int scans = (int) Math.ceil(cooldownTicks / (double) scanInterval);
        scans = Math.max(0, scans - 1);
        data.m_128405_(TAG_COOLDOWN, scans);
    }
}
