// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.players;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.game.ClientboundChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    public static final UUID NIL_UUID = new UUID(0L, 0L);
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    private final Map<UUID, Integer> ops = new ConcurrentHashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) if (p.m_142081_().equals(uuid)) return p;
        return null;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_6302_().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Operators have level 4, like the default op-permission-level of a dedicated server. */
    public void op(UUID uuid) { ops.put(uuid, 4); }
    public int getOpLevel(UUID uuid) { return ops.getOrDefault(uuid, 0); }

    /** As the game does it: the connection is set up, the player enters the level, all are told, then the login event fires. */
    public void placeNewPlayer(ServerPlayer player, String remoteAddress) {
        player.f_8906_ = new ServerGamePacketListenerImpl(server, player, remoteAddress);
        players.add(player);
        player.m_183503_().addPlayer(player);
        // The game sends a translatable message here, not plain text.
        m_11264_(new TextComponent(player.m_6302_() + " joined the game").m_130940_(ChatFormatting.YELLOW), ChatType.SYSTEM, NIL_UUID);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Nothing is saved for the player, unlike the game.
     */
    public void m_11286_(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_8127_();
        player.m_183503_().removePlayer(player);
        players.remove(player);
    }

    public void m_11264_(Component message, ChatType type, UUID sender) {
        server.m_6352_(message, sender);
        for (ServerPlayer p : players) p.f_8906_.m_141995_(new ClientboundChatPacket(message, type, sender));
    }

    /** On shutdown every connection is closed, which logs its player out. */
    public void m_11302_() {
        // The game's shutdown reason is translatable, but this sends plain text.
        for (ServerPlayer p : players) p.f_8906_.m_9942_(new TextComponent("Server closed"));
    }
}
