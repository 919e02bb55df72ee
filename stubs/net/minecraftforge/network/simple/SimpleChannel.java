// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Messages go through their encoder into a FriendlyByteBuf and back out through their decoder, as over the wire. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final String protocolVersion;
    private final Map<Class<?>, MessageBuilder<?>> messages = new ConcurrentHashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion) { this.name = name; this.protocolVersion = protocolVersion; }

    public String getProtocolVersion() { return protocolVersion; }
    public boolean handles(Class<?> type) { return messages.containsKey(type); }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players().get()) {
            Object received = transfer(message, NetworkDirection.PLAY_TO_CLIENT);
            player.f_8906_.m_141995_(received);
        }
    }

    public <M> void sendToServer(M message) {
        // Always throws, unlike Forge, which sends the message over the client's connection to its
        // server.
        throw new IllegalStateException("Channel " + name + ": a dedicated server has no connection to a server");
    }

    /** A message arriving from the client of sender: decoded, then handed to its handler as Forge does. */
    public <M> boolean receiveFromClient(ServerPlayer sender, M message) {
        Object received = transfer(message, NetworkDirection.PLAY_TO_SERVER);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        return handle(received, context);
    }

    @SuppressWarnings("unchecked")
    private <M> boolean handle(M message, NetworkEvent.Context context) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        return m.consumer.applyAsBool(message, () -> context);
    }

    @SuppressWarnings("unchecked")
    private <M> Object transfer(M message, NetworkDirection direction) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        if (m.direction != direction) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is registered for " + m.direction);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.id);
        m.encoder.accept(message, buf);
        // The message is decoded by whichever entry owns the id byte just written, so a wrong id
        // on encode reaches the wrong decoder.
        MessageBuilder<?> read = byId.get((int) buf.readUnsignedByte());
        return read.decoder.apply(buf);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private ToBooleanBiFunction<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel; this.type = type; this.id = id; this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumer(ToBooleanBiFunction<M, Supplier<NetworkEvent.Context>> handler) { this.consumer = handler; return this; }

        public void add() {
            if (channel.byId.putIfAbsent(id, this) != null) throw new IllegalArgumentException("Duplicate message id " + id + " on " + channel.name);
            channel.messages.put(type, this);
        }

        @FunctionalInterface
        public interface ToBooleanBiFunction<T, U> {
            boolean applyAsBool(T first, U second);
        }
    }
}
