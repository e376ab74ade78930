// Stand-in for Minecraft's SoundSource, not the real one.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, HOSTILE, PLAYERS
}
