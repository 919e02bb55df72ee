package com.sydalix.testing;

import com.sydalix.base.database.DataSource;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.packet.ClientBoundPlayerDataUpdate;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.network.protocol.game.ClientboundChatPacket;
import net.minecraft.server.level.ServerPlayer;
import standin.ModLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The mod loaded through the stand-in's loader and the dedicated server started once per test run, as the host does;
 * players join, type and send packets through it, and what they are sent is read back.
 */
public final class TestServer {

    private static ModLoader loader;

    /**
     * Loads the mod and starts the server once per JVM; synchronized so tests on several threads
     * share one instance. A load failure is rethrown unchecked.
     */
    public static synchronized ModLoader loader() {
        if (loader == null) {
            try {
                loader = ModLoader.load();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            loader.startServer();
        }
        return loader;
    }

    /** A player logs in; returns once the mod has processed the join (its player data has been sent). */
    public static ServerPlayer join(String name) {
        ServerPlayer player = loader().join(name);
        // await treats null as "not yet", so a miss is mapped to null. If the packet has not come
        // after ten seconds, the player is returned anyway.
        await(() -> sent(player).stream().anyMatch(ClientBoundPlayerDataUpdate.class::isInstance) ? true : null);
        return player;
    }

    public static OnlinePlayer online(ServerPlayer player) {
        // Throws if the player is not in the online cache.
        return OnlinePlayerCache.getInstance().getPlayer(player.m_142081_()).orElseThrow().require(OnlinePlayer.class);
    }

    public static ECPlayer ecPlayer(ServerPlayer player) {
        return OnlinePlayerCache.getInstance().getPlayer(player.m_142081_()).orElseThrow();
    }

    /** The player types a line ("/command args" or chat); returns the chat lines sent to the player after it. */
    public static List<String> type(ServerPlayer player, String line) {
        // Taken first so that the result holds only what this line causes.
        player.f_8906_.takeSent();
        loader().type(player, line);
        return awaitChat(player);
    }

    /** The player's client sends a packet; returns what the player was sent after it. */
    public static List<Object> send(ServerPlayer player, Object packet) {
        player.f_8906_.takeSent();
        loader().send(player, packet);
        return await(() -> {
            List<Object> sent = new ArrayList<>(player.f_8906_.getSent());
            return sent.isEmpty() ? null : sent;
        });
    }

    /**
     * Waits for chat to reach the player (work may finish on another thread) and for it to settle, then returns the
     * lines.
     */
    public static List<String> awaitChat(ServerPlayer player) {
        List<String> chat = await(() -> {
            List<String> lines = chat(player);
            return lines.isEmpty() ? null : lines;
        });
        // Re-reads every 150 ms until two reads give the same count: 2 lines, then 3, then 3
        // returns those 3. Stays null if nothing came within ten seconds.
        for (int settled = -1; chat != null && settled != chat.size(); chat = chat(player)) {
            settled = chat.size();
            try {
                Thread.sleep(150);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
        return chat;
    }

    public static List<String> chat(ServerPlayer player) {
        List<String> chat = new ArrayList<>();
        for (Object sent : sent(player)) {
            if (sent instanceof ClientboundChatPacket packet) {
                chat.add(packet.message().getString());
            }
        }
        return chat;
    }

    public static List<Object> sent(ServerPlayer player) {
        return player.f_8906_.getSent();
    }

    /** Polls until the supplier gives a value, for up to ten seconds; then the last value (null) is returned. */
    public static <T> T await(Supplier<T> supplier) {
        // The first check runs before any sleep, so a ready value costs no wait. An interrupt
        // keeps the flag set and gives null.
        long end = System.currentTimeMillis() + 10_000;
        T value = supplier.get();
        while (value == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return null;
            }
            value = supplier.get();
        }
        return value;
    }

    /** Runs SQL against the server's database (test data); returns the first column of the first row, or null. */
    public static Object sql(String sql, Object... parameters) {
        // Makes sure the server is loaded before a connection is taken.
        loader();
        try (Connection connection = DataSource.getAutoCommitConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            // With no result set, the update count is returned as an Integer. A query with no rows
            // gives null. Parameters bind from index 1.
            if (!statement.execute()) {
                return statement.getUpdateCount();
            }
            try (ResultSet rows = statement.getResultSet()) {
                return rows.next() ? rows.getObject(1) : null;
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private TestServer() {
    }
}
