// Stand-in for Avaritia's ModDamageTypes, not the real one.
package committee.nova.mods.avaritia.init.registry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ModDamageTypes {
    private ModDamageTypes() {
    }

    /** Avaritia's own kind of damage, caused by the attacker. */
    public static DamageSource causeRandomDamage(Level level, Entity attacker) {
        return new DamageSource("avaritia.infinity", attacker, attacker);
    }
}
