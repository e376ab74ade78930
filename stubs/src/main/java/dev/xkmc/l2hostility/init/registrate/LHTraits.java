// Stand-in for L2Hostility's LHTraits, not the real one: a few of its traits with their max levels.
package dev.xkmc.l2hostility.init.registrate;

import dev.xkmc.l2hostility.content.traits.base.MobTrait;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public final class LHTraits {
    public static final RegistryObject<MobTrait> TANK = trait("tank", 5);
    public static final RegistryObject<MobTrait> SPEEDY = trait("speedy", 5);
    public static final RegistryObject<MobTrait> REGEN = trait("regen", 5);
    public static final RegistryObject<MobTrait> UNDYING = trait("undying", 1);

    private LHTraits() {
    }

    private static RegistryObject<MobTrait> trait(String name, int maxLevel) {
        return RegistryObject.of(new ResourceLocation("l2hostility", name), new MobTrait(maxLevel));
    }
}
