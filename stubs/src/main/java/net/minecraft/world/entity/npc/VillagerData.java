// Stand-in for Minecraft's VillagerData, not the real one.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession profession) {
    public VillagerProfession m_35571_() {
        return profession;
    }
}
