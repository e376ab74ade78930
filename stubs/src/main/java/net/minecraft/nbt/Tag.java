// Stand-in for Minecraft's NBT Tag, not the real one.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
