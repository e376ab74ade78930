/*
 * Checks that loading the mod, as LoadedModTest does before each test, registers three things: its
 * common config spec under the mod id, the scale packet as the first message type of its network
 * channel, and its three infection effects.
 */
package cn.lanvovik.zombie_infection_mod_1782878027;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.zombie_infection_mod_1782878027.config.ModConfig;
import cn.lanvovik.zombie_infection_mod_1782878027.network.ModNetwork;
import cn.lanvovik.zombie_infection_mod_1782878027.network.ScaleSyncPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest extends LoadedModTest {

    @Test
    void theModLoadsItsConfigChannelAndEffects() {
        // Passes only if some registered config has the COMMON type, is this mod's own SPEC
        // instance and carries the mod id.
        assertTrue(ModLoadingContext.get().getConfigs().stream().anyMatch(config ->
                config.getType() == net.minecraftforge.fml.config.ModConfig.Type.COMMON
                        && config.getSpec() == ModConfig.SPEC
                        && config.getModId().equals(ZombieInfectionMod.MOD_ID)));
        // Index 0 is the first message type on the channel, so the scale packet must be registered
        // before any other message.
        assertEquals(ScaleSyncPacket.class, ModNetwork.CHANNEL.getMessageType(0));
        // assertSame requires the registry lookup to return the very object held by ModEffects,
        // not merely an equal one.
        assertSame(ModEffects.INFECTION.get(), effect("infection"));
        assertSame(ModEffects.HUSK_INFECTION.get(), effect("husk_infection"));
        assertSame(ModEffects.DROWNED_INFECTION.get(), effect("drowned_infection"));
    }

    /**
     * Looks up an effect by its path under the mod's namespace, for example "infection".
     */
    private static Object effect(String name) {
        return ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(ZombieInfectionMod.MOD_ID, name));
    }
}
