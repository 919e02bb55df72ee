/*
 * Registers packet types on Forge SimpleChannels and sends each packet over the channel its class
 * was registered on. Registration takes the first channel with a free id below 256, and creates a
 * new channel when none has room. The two private collections are shared state: registrations
 * holds the channels in order of creation, and packetChannelMap maps each packet class to its
 * channel. Send methods look the class up in that map, so a packet type must be registered before
 * it is sent.
 */
package com.sydalix.mod.network;

import com.sydalix.common.version.BuildInformation;
import com.sydalix.core.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.network.simple.SimpleChannel.MessageBuilder.ToBooleanBiFunction;

public class PacketChannelHandler {

    /**
     * Single eager instance with a private constructor. All registrations and lookups share this
     * one map and channel list.
     */
    private static final PacketChannelHandler instance = new PacketChannelHandler();

    public static PacketChannelHandler getInstance() {

        return instance;
    }

    /**
     * Channels in creation order. The list size also sets the next channel's name suffix.
     */
    private final List<ChannelRegistration> registrations;
    /**
     * Keyed by the packet's runtime class, which is exactly what the send methods pass in.
     */
    private final Map<Class<?>, SimpleChannel> packetChannelMap;

    private PacketChannelHandler() {

        registrations = new ArrayList<>(0);
        packetChannelMap = new HashMap<>();
    }

    /**
     * Only allowed where Context reports the client side. Called on the server, it throws
     * UnsupportedOperationException without sending.
     */
    protected <T> void sendPacketToServer(final T packet) {

        if(Context.isClient()) {

            final SimpleChannel channel = findChannelForPacket(packet.getClass());
            channel.sendToServer(packet);
        }
        else {

            throw new UnsupportedOperationException("Cannot send packets to server from server side");
        }
    }

    /**
     * Server side only. The distributor target supplies the single given player as the recipient.
     */
    protected <T> void sendToPlayer(final ServerPlayer player, final T packet) {

        if(Context.isServer()) {

            final SimpleChannel channel = findChannelForPacket(packet.getClass());
            channel.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
        else {

            throw new UnsupportedOperationException("Cannot send packets to player from client side");
        }
    }

    /**
     * Server side only. It sends to every connected player through PacketDistributor.ALL.
     */
    protected <T> void sendToAll(final T packet) {

        if(Context.isServer()) {

            final SimpleChannel channel = findChannelForPacket(packet.getClass());
            channel.send(PacketDistributor.ALL.noArg(), packet);
        }
        else {

            throw new UnsupportedOperationException("Cannot send packets to players from client side");
        }
    }

    private SimpleChannel findChannelForPacket(final Class<?> packetClass) {

        return packetChannelMap.get(packetClass);
    }

    /**
     * Registers a packet the client sends to the server. The encoder, decoder and handler go
     * unchanged into the channel's message builder.
     */
    protected <T> void registerServerBoundPacket(Class<T> packetClass, BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder, ToBooleanBiFunction<T, Supplier<NetworkEvent.Context>> handler) {

        registerPacket(packetClass, NetworkDirection.PLAY_TO_SERVER, encoder, decoder, handler);
    }

    /**
     * Registers a packet the server sends to the client. It is otherwise the same as the
     * server-bound registration.
     */
    protected <T> void registerClientBoundPacket(Class<T> packetClass, BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder, ToBooleanBiFunction<T, Supplier<NetworkEvent.Context>> handler) {

        registerPacket(packetClass, NetworkDirection.PLAY_TO_CLIENT, encoder, decoder, handler);
    }

    /**
     * Synchronized so that two registrations cannot pick the same channel and id at the same time.
     * Registering a class again gives it a further id, and the map then points at the later
     * channel.
     */
    private synchronized <T> void registerPacket(Class<T> packetClass, NetworkDirection networkDirection,
            BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
            ToBooleanBiFunction<T, Supplier<NetworkEvent.Context>> handler) {

        // The id is read before it is incremented, so the first packet on a channel gets id 0.
        final ChannelRegistration registration = getAvailableRegistration();
        registration.getChannel().messageBuilder(packetClass, registration.getNextPacketId(), networkDirection)
                .encoder(encoder).decoder(decoder).consumer(handler).add();
        // Must follow the add, or the next packet on this channel would reuse the same id.
        registration.increasePacketCount();
        packetChannelMap.put(packetClass, registration.getChannel());
    }

    /**
     * Scans channels in creation order and returns the first with room, so earlier channels fill
     * up before a new one is made. Example: after 256 registrations "main1" is full, and the 257th
     * creates "main2".
     */
    private ChannelRegistration getAvailableRegistration() {

        for (final ChannelRegistration registration : registrations) {

            if (registration.hasSpace()) {

                return registration;
            }
        }

        // Named sydalix:main followed by the list size plus one. The protocol version is the build
        // version string, and each side accepts only an exact match, so differing builds will not
        // connect on these channels.
        final SimpleChannel newChannel = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("sydalix", String.format("main%s", registrations.size() + 1)),
                () -> BuildInformation.get().getVersionString(), BuildInformation.get().getVersionString()::equals,
                BuildInformation.get().getVersionString()::equals);

        final ChannelRegistration newRegistration = new ChannelRegistration(newChannel);
        registrations.add(newRegistration);
        return newRegistration;
    }

    /**
     * Pairs a channel with the next message id to hand out on it.
     */
    private static class ChannelRegistration {

        public ChannelRegistration(SimpleChannel channel) {


            this.channel = channel;
        }

        private final SimpleChannel channel;
        /**
         * Starts at 0 and also counts the packets registered on this channel.
         */
        private int nextPacketId;

        public SimpleChannel getChannel() {

            return channel;
        }

        public int getNextPacketId() {

            return nextPacketId;
        }

        public void increasePacketCount() {

            nextPacketId++;
        }

        /**
         * Ids 0 to 255 are allowed, so each channel carries at most 256 packet types.
         */
        public boolean hasSpace() {

            return nextPacketId < 256;
        }
    }
    
}
