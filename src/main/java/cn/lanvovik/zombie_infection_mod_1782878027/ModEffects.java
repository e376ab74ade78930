/*
 * Declares three mob effects on one deferred register keyed to the mod id. None of the
 * RegistryObjects resolves until register has attached the register to the mod bus and the
 * registry event has run.
 */
package cn.lanvovik.zombie_infection_mod_1782878027;

import cn.lanvovik.zombie_infection_mod_1782878027.effect.DrownedInfectionEffect;
import cn.lanvovik.zombie_infection_mod_1782878027.effect.HuskInfectionEffect;
import cn.lanvovik.zombie_infection_mod_1782878027.effect.InfectionEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's infection effects, registered when the mod bus fires the effect registry's RegisterEvent.
 */
public final class ModEffects {
    /**
     * Static fields initialize in textual order, so the register must stay above the three fields
     * that call register on it.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, ZombieInfectionMod.MOD_ID);

    public static final RegistryObject<MobEffect> INFECTION = MOB_EFFECTS.register("infection", InfectionEffect::new);
    public static final RegistryObject<MobEffect> HUSK_INFECTION =
            MOB_EFFECTS.register("husk_infection", HuskInfectionEffect::new);
    public static final RegistryObject<MobEffect> DROWNED_INFECTION =
            MOB_EFFECTS.register("drowned_infection", DrownedInfectionEffect::new);

    private ModEffects() {
    }

    /**
     * Call once with the mod bus while the mod is being constructed; if it is never called, the
     * three entries are never added and their RegistryObjects have no value.
     */
    public static void register(IEventBus modEventBus) {
        MOB_EFFECTS.register(modEventBus);
    }
}
