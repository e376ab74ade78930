/*
 * Runs two special zombie villager abilities and keeps the nitwit data on other entities up to
 * date. On each tick, a villager goes either to the nitwit branch, which hands every eligible
 * living entity in range to NitwitAbilityHandler on each scan, or to the cleric branch, which adds
 * a cooldown in scans and a random roll before it calls ClericAbilityHandler on nearby zombies.
 * Entities whose persistent data holds NitwitAbilityHandler.TAG_ROOT are passed to reapply when
 * they join a level and to tickDecay on every tick. returnAll runs when a nitwit dies and the
 * config allows it.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.ability;

import cn.lanvovik.zombie_infection_mod_1782878027.ZombieInfectionMod;
import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ZombieInfectionMod.MOD_ID)
public final class ZombieVillagerSpecialManager {
    private static final String TAG_CLERIC_COOLDOWN = "ZiClericCooldown";

    private ZombieVillagerSpecialManager() {}

    @SubscribeEvent
    public static void onVillagerTick(LivingEvent.LivingTickEvent event) {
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

        // The nitwit test comes first, so a villager that isNitwit accepts never reaches the
        // cleric branch. A villager that fits neither branch gets no work here.
        if (NitwitAbilityHandler.isNitwit(villager)) {
            if (!ModConfig.NITWIT_ENABLED.get()) {
                return;
            }
            int interval = ModConfig.NITWIT_INTERVAL.get();
            if (interval <= 0 || villager.f_19797_ % interval != 0) {
                return;
            }
            applyNitwit(villager);
        } else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35589_) {
            if (!ModConfig.CLERIC_ENABLED.get()) {
                return;
            }
            int interval = ModConfig.CLERIC_INTERVAL.get();
            if (interval <= 0 || villager.f_19797_ % interval != 0) {
                return;
            }
            applyCleric(villager, interval);
        }
    }

    /**
     * There is no cooldown or chance here. Every scan that gets this far calls applyToTarget once
     * for each eligible entity in the radius, leaving out the villager itself.
     */
    private static void applyNitwit(ZombieVillager villager) {
        Level level = villager.m_9236_();
        double radius = ModConfig.NITWIT_RADIUS.get();
        List<LivingEntity> targets = level.m_6443_(
            LivingEntity.class,
            villager.m_20191_().m_82400_(radius),
            candidate -> candidate != villager && NitwitAbilityHandler.isEligible(candidate));

        for (LivingEntity target : targets) {
            NitwitAbilityHandler.applyToTarget(villager, target);
        }
    }

    /**
     * scanInterval is the CLERIC_INTERVAL that the caller has already checked to be positive, so
     * the division below never divides by zero.
     */
    private static void applyCleric(ZombieVillager villager, int scanInterval) {
        CompoundTag data = villager.getPersistentData();
        int cooldown = data.m_128451_(TAG_CLERIC_COOLDOWN);
        if (cooldown > 0) {
            // Cooldown is stored in scans, so one scan is consumed per call
            data.m_128405_(TAG_CLERIC_COOLDOWN, Math.max(0, cooldown - 1));
            return;
        }

        double chance = ModConfig.CLERIC_TRIGGER_CHANCE.get();
        if (villager.m_217043_().m_188500_() >= chance) {
            return;
        }

        Level level = villager.m_9236_();
        double radius = ModConfig.CLERIC_RADIUS.get();
        List<Zombie> friendlies = level.m_6443_(
            Zombie.class,
            villager.m_20191_().m_82400_(radius),
            candidate -> candidate != villager && candidate.m_6084_());

        ClericAbilityHandler.apply(villager, friendlies);
        // With CLERIC_COOLDOWN 200 and interval 20, 10 is stored. The next ten scans each spend
        // one, and the eleventh scan, 220 ticks after the cast, can roll again. Math.max keeps a
        // negative config value from being stored.
        int scans = (int) Math.ceil(ModConfig.CLERIC_COOLDOWN.get() / (double) scanInterval);
        data.m_128405_(TAG_CLERIC_COOLDOWN, Math.max(0, scans));
    }

    /**
     * Calls reapply for any living entity that joins a level while its persistent data still holds
     * the TAG_ROOT key.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        Entity entity = event.getEntity();
        if (!(entity instanceof LivingEntity living)) {
            return;
        }
        CompoundTag data = living.getPersistentData();
        if (!data.m_128441_(NitwitAbilityHandler.TAG_ROOT)) {
            return;
        }
        NitwitAbilityHandler.reapply(living);
    }

    /**
     * The m_5776_ check runs for every dying entity, before the type check. Only zombie villagers
     * that isNitwit accepts reach returnAll, and only while NITWIT_RETURN_ON_DEATH is on.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        Entity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) {
            return;
        }
        if (!(entity instanceof ZombieVillager villager)) {
            return;
        }
        if (!NitwitAbilityHandler.isNitwit(villager)) {
            return;
        }
        if (!ModConfig.NITWIT_RETURN_ON_DEATH.get()) {
            return;
        }
        NitwitAbilityHandler.returnAll(villager);
    }

    /**
     * Listens to the same tick event as onVillagerTick but applies to any living entity that
     * carries TAG_ROOT. Such an entity goes to tickDecay on every tick, with no interval, even
     * while ZVA_ENABLED is off.
     */
    @SubscribeEvent
    public static void onLivingTickDecay(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        if (living.m_9236_().m_5776_()) {
            return;
        }
        CompoundTag data = living.getPersistentData();
        if (!data.m_128441_(NitwitAbilityHandler.TAG_ROOT)) {
            return;
        }
        NitwitAbilityHandler.tickDecay(living);
    }
}
