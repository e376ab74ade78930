// Stand-in for Forge's PacketDistributor, not the real one.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input.get());
    }

    /**
     * Unlike Forge's, this only stores the target.
     */
    public record PacketTarget(PacketDistributor<?> distributor, Object target) {
    }
}
