package cn.lanvovik.zombie_infection_mod_1782878027.event;

import cn.lanvovik.zombie_infection_mod_1782878027.ZombieInfectionMod;
import cn.lanvovik.zombie_infection_mod_1782878027.ai.ZombieFleeExplosionGoal;
import cn.lanvovik.zombie_infection_mod_1782878027.ai.ZombieHorseAttackGoal;
import cn.lanvovik.zombie_infection_mod_1782878027.ai.ZombieInfinityRangedGoal;
import cn.lanvovik.zombie_infection_mod_1782878027.ai.ZombieRangedWeaponGoal;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hands the mod's AI goals to zombies and zombie horses as they join a server level, and joins the optional
 * Avaritia hook to a zombie's melee hits and the L2Hostility trait hooks to deaths, ticks and conversions.
 */
@Mod.EventBusSubscriber(modid = ZombieInfectionMod.MOD_ID)
public final class ZombieEventHandler {

    private ZombieEventHandler() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        // Runs on every join event, so the goals are added each time the entity joins a level.
        if (event.getEntity() instanceof Zombie zombie) {
            zombie.f_21345_.m_25352_(0, new ZombieFleeExplosionGoal(zombie, 1.5, 8.0));
            // Added first so that it, not the vanilla one, takes an infinity weapon (Avaritia's are vanilla subclasses)
            zombie.f_21345_.m_25352_(1, new ZombieInfinityRangedGoal(zombie, 1.0, 15.0f));
            // Gets the same first argument, 1, as the infinity goal above; which one acts then
            // rests on the order they were added, which the comment above relies on.
            zombie.f_21345_.m_25352_(1, new ZombieRangedWeaponGoal(zombie, 1.0, 15.0f));
        } else if (event.getEntity() instanceof ZombieHorse horse) {
            horse.f_21345_.m_25352_(1, new ZombieHorseAttackGoal(horse, 1.0, true));
            horse.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(horse, Player.class, true));
        }
    }

    /** A zombie's own melee hit; the hit an infinity sword deals in its place has Avaritia's source, not "mob". */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        // Both source entities must be this same zombie and the id must be "mob". The infinity
        // sword's own hit carries a different source, so it never passes this test and the hook
        // does not run on that hit.
        if (source.m_7639_() instanceof Zombie zombie && source.m_7640_() == zombie && "mob".equals(source.m_19385_())) {
            AvaritiaHandler.applyInfinitySwordMelee(event, zombie);
        }
    }

    /** A zombie steals a trait from what it kills; a dying zombie passes its traits on and disables one of its killer's. */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_() || !L2HostilityIntegration.l2Enabled()) {
            return;
        }
        Entity killer = event.getSource().m_7639_();
        // A zombie that kills a zombie does both: it first steals from the victim, then the victim
        // passes on its traits and disables one of the killer's.
        if (killer instanceof Zombie zombie) {
            L2HostilityHandler.stealTraits(zombie, victim, 1);
        }
        // A zombie with the undying trait skips the death transfer, and its killer keeps all its
        // traits.
        if (victim instanceof Zombie && !L2HostilityHandler.hasUndyingTrait(victim)) {
            L2HostilityHandler.transferTraitsOnDeath(victim, victim.m_9236_());
            if (killer instanceof LivingEntity living) {
                L2HostilityHandler.disableRandomTrait(living);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs for every living entity on every tick while the integration is enabled, so
        // tickDisabledTraits is on a hot path.
        if (L2HostilityIntegration.l2Enabled()) {
            L2HostilityHandler.tickDisabledTraits(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onConversion(LivingConversionEvent.Post event) {
        // Only conversions whose outcome is a zombie; event.getEntity() is the entity before
        // conversion.
        if (event.getOutcome() instanceof Zombie && L2HostilityIntegration.l2Enabled()) {
            L2HostilityHandler.inheritTraitsToSpawned(event.getEntity(), event.getOutcome());
        }
    }
}
