// Stand-in for Forge's ForgeMod, not the real one.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH = RegistryObject.of(
            new ResourceLocation("forge", "entity_reach"), new Attribute("forge.entity_reach", 0.0, 1024.0));

    private ForgeMod() {
    }
}
