// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.game.ClientboundDisconnectPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

/** A player's connection: keeps everything sent to the player, in order. */
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final String remoteAddress;
    private final List<Object> sent = new CopyOnWriteArrayList<>();
    private volatile Component disconnectReason;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player, String remoteAddress) {
        this.server = server; this.player = player; this.remoteAddress = remoteAddress;
    }

    public List<Object> getSent() { return sent; }

    /** What was sent since the last call. */
    public synchronized List<Object> takeSent() {
        List<Object> taken = new ArrayList<>();
        while (!sent.isEmpty()) taken.add(sent.remove(0));
        return taken;
    }
    public Component getDisconnectReason() { return disconnectReason; }
    public boolean isConnected() { return disconnectReason == null; }
    public String getRemoteAddress() { return remoteAddress; }

    public void m_141995_(Object packet) { if (isConnected()) sent.add(packet); }

    public void m_9942_(Component reason) {
        if (!isConnected()) return;
        sent.add(new ClientboundDisconnectPacket(reason));
        disconnectReason = reason;
        server.executeBlocking(this::onDisconnect);
    }

    /** The client closed the connection. */
    public void clientDisconnected() {
        if (!isConnected()) return;
        disconnectReason = new TextComponent("Disconnected");
        server.executeBlocking(this::onDisconnect);
    }

    private void onDisconnect() {
        PlayerList list = server.m_6846_();
        // The game sends a translatable message here, not plain text.
        list.m_11264_(new TextComponent(player.m_6302_() + " left the game").m_130940_(ChatFormatting.YELLOW), ChatType.SYSTEM, PlayerList.NIL_UUID);
        list.m_11286_(player);
    }

    /** A chat line from the client: a command if it starts with '/', else chat for everyone. Runs on the server thread. */
    public void handleChat(String message) {
        // No character or spam check happens here; the game disconnects a player for illegal
        // characters or too many messages.
        String s = message.strip().replaceAll("\\s+", " ");
        if (s.startsWith("/")) {
            server.m_129892_().m_82117_(player.m_20203_(), s);
            return;
        }
        ServerChatEvent event = new ServerChatEvent(player, s, new TextComponent("<" + player.m_6302_() + "> " + s));
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        server.m_6846_().m_11264_(event.getComponent(), ChatType.CHAT, player.m_142081_());
    }
}
