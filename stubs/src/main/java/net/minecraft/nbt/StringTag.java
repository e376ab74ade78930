// Stand-in for Minecraft's StringTag, not the real one.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    public byte getId() {
        return 8;
    }

    public Tag copy() {
        return this;
    }
}
