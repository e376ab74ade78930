// Stand-in for Minecraft's PrimedTnt, not the real one: it is gone when its fuse runs out.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    private int fuse = 80;

    public PrimedTnt(Level level, double x, double y, double z) {
        super(EntityType.TNT, level);
        setPos(x, y, z);
    }

    @Override
    public void tick() {
        if (--fuse <= 0) {
            // Removed without exploding, unlike Minecraft.
            discard();
        }
    }
}
