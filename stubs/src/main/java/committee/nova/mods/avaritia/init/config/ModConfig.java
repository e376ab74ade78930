// Stand-in for Avaritia's ModConfig, not the real one.
package committee.nova.mods.avaritia.init.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue isSwordAttackEndless = BUILDER.define("isSwordAttackEndless", false);

    private ModConfig() {
    }
}
