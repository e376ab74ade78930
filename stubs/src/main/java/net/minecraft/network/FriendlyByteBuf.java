// Stand-in for Minecraft's FriendlyByteBuf, not the real one.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Fixed at 65536 bytes, so writes beyond throw; Minecraft's wraps a given Netty ByteBuf.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        buffer.putInt(value);
        return this;
    }

    public FriendlyByteBuf writeFloat(float value) {
        buffer.putFloat(value);
        return this;
    }

    public int readInt() {
        return buffer.getInt(advance(Integer.BYTES));
    }

    public float readFloat() {
        return buffer.getFloat(advance(Float.BYTES));
    }

    private int advance(int bytes) {
        if (readerIndex + bytes > buffer.position()) {
            throw new IndexOutOfBoundsException("read past the " + buffer.position() + " bytes written");
        }
        readerIndex += bytes;
        return readerIndex - bytes;
    }
}
