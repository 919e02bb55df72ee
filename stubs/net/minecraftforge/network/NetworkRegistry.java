// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new ConcurrentHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion.get());
        if (CHANNELS.putIfAbsent(name, channel) != null) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        // Forge tests these against the other side's version at handshake; this stub tests its
        // own, once.
        if (!clientAcceptedVersions.test(channel.getProtocolVersion()) || !serverAcceptedVersions.test(channel.getProtocolVersion()))
            throw new IllegalStateException("Channel " + name + " does not accept its own version " + channel.getProtocolVersion());
        return channel;
    }

    /** The channel a message class was registered on, for what a client sends. */
    public static SimpleChannel findChannel(Class<?> messageType) {
        for (SimpleChannel c : CHANNELS.values()) if (c.handles(messageType)) return c;
        return null;
    }

    private NetworkRegistry() { }
}
