/*
 * Carries an entity id and a scale multiplier from server to client. Encode writes the int and
 * then the float, and decode must read them back in that same order. Handle queues
 * ClientScaleHandler.applyScale through the network context's enqueueWork and then marks the
 * packet handled.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.network;

import cn.lanvovik.zombie_infection_mod_1782878027.client.ClientScaleHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → client: an entity's scale multiplier, applied on the client by {@link ClientScaleHandler#applyScale}.
 */
public record ScaleSyncPacket(int entityId, float scale) {

    public static void encode(ScaleSyncPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.entityId());
        buf.writeFloat(packet.scale());
    }

    public static ScaleSyncPacket decode(FriendlyByteBuf buf) {
        return new ScaleSyncPacket(buf.readInt(), buf.readFloat());
    }

    public static void handle(ScaleSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientScaleHandler.applyScale(packet.entityId(), packet.scale()));
        context.get().setPacketHandled(true);
    }
}
