// Stand-in for Avaritia's HeavenArrowEntity, not the real one.
package committee.nova.mods.avaritia.common.entity.arrow;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;

public class HeavenArrowEntity extends Arrow {
    public HeavenArrowEntity(Entity shooter) {
        super(shooter.m_9236_(), (LivingEntity) shooter);
    }
}
