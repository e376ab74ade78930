/*
 * Creates one Forge network channel named main under the mod's id and checks protocol versions
 * with a shared predicate; register() then binds ScaleSyncPacket's encode, decode and handle
 * methods to it.
 */
package cn.lanvovik.zombie_infection_mod_1782878027.network;

import cn.lanvovik.zombie_infection_mod_1782878027.ZombieInfectionMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 网络通道与消息注册。
 *
 * <p>协议版本常量必须在服务端与客户端一致，否则会拒绝连接。
 */
public final class ModNetwork {
    /** 协议版本字符串，将内容改变时务必一并升级，避免新旧版本混连 */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The same predicate serves as both the client and server acceptance test, so both sides use
     * identical rules.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ZombieInfectionMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            ModNetwork::acceptVersion,
            ModNetwork::acceptVersion
    );

    private ModNetwork() {}

    /** 同时接受本模组协议版本与未安装本模组的原版一方（NetworkRegistry.ACCEPTVANILLA） */
    private static boolean acceptVersion(String version) {
        // A peer reporting "1" or the vanilla marker connects, while "2" is refused.
        return PROTOCOL_VERSION.equals(version) || NetworkRegistry.ACCEPTVANILLA.equals(version);
    }

    public static void register() {
        // Discriminator 0 tags this packet on the wire, so new messages need distinct indices.
        CHANNEL.registerMessage(0, ScaleSyncPacket.class,
                ScaleSyncPacket::encode,
                ScaleSyncPacket::decode,
                ScaleSyncPacket::handle);
    }
}
