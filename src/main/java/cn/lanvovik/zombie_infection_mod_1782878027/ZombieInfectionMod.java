/*
 * Mod entry point. When constructed, it registers the mod's COMMON config spec and sets up
 * networking through ModNetwork. It then hands the mod event bus to ModEffects so those
 * registrations attach to this mod's loading.
 */
package cn.lanvovik.zombie_infection_mod_1782878027;

import cn.lanvovik.zombie_infection_mod_1782878027.network.ModNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ZombieInfectionMod.MOD_ID)
public class ZombieInfectionMod {

    public static final String MOD_ID = "zombie_infection_mod_1782878027";

    public ZombieInfectionMod() {
        // The mod's own config class has the same simple name as Forge's ModConfig, so SPEC is
        // referenced by its fully qualified name.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON,
                cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig.SPEC);
        ModNetwork.register();

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEffects.register(modEventBus);
    }
}
