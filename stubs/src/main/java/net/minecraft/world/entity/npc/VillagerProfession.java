// Stand-in for Minecraft's VillagerProfession, not the real one.
package net.minecraft.world.entity.npc;

/**
 * Holds only a name here, while Minecraft's profession also holds job sites, wanted items and a
 * work sound.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession NONE = new VillagerProfession("none");
    public static final VillagerProfession f_35586_ = new VillagerProfession("armorer");
    public static final VillagerProfession f_35589_ = new VillagerProfession("cleric");
    public static final VillagerProfession f_35594_ = new VillagerProfession("librarian");
    public static final VillagerProfession f_35596_ = new VillagerProfession("nitwit");
    public static final VillagerProfession f_35599_ = new VillagerProfession("weaponsmith");
}
