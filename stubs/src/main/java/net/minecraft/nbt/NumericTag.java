// Stand-in for Minecraft's numeric NBT tags (int and double), not the real ones.
package net.minecraft.nbt;

public record NumericTag(byte getId, double value) implements Tag {
    public Tag copy() {
        return this;
    }
}
