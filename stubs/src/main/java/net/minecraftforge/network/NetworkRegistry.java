// Stand-in for Forge's NetworkRegistry, not the real one.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    public static final String ACCEPTVANILLA = "ALLOWVANILLA";

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions,
                                                 Predicate<String> serverAcceptedVersions) {
        // serverAcceptedVersions is ignored in this stub; Forge checks it in the connection
        // handshake.
        return new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions);
    }
}
