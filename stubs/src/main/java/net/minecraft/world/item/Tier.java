// Stand-in for Minecraft's Tier, not the real one.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float m_6631_();
}
