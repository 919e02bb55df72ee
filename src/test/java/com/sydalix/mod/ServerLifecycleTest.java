/*
 * Runs one pass through the shared test server's whole life. It checks that the state file reads
 * STARTED, subscribes to the online player list, and joins a player. It then checks the player's
 * and bank account's rows, that the joined player appears in a published list and the /bal reply.
 * Finally it stops the server and checks that the state file reads STARTED no longer but STOPPED.
 * The playtime read after the stop goes through a fresh JDBC connection built from the
 * EC_DATABASE_* environment variables, not through TestServer.sql.
 */
package com.sydalix.mod;

import com.sydalix.common.PlayerListMessage;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The dedicated server comes up through the loader, a new player joins and asks for the balance, and the server
 * stops, saving the leave of the player still online. Runs last, as it stops the server the other tests share.
 */
@Order(Integer.MAX_VALUE)
class ServerLifecycleTest {

    @Test
    void serverStartsPlayerJoinsAndCheckBalanceThenStops() throws Exception {
        TestServer.loader();
        assertEquals("STARTED", Files.readString(Path.of("server-state.txt")));

        // The subscription callback may add entries on another thread while the await below
        // streams the list, so a concurrent list is used.
        List<PlayerListMessage> onlineLists = new CopyOnWriteArrayList<>();
        // Subscribing before the join means the list published for this join is collected rather
        // than missed.
        new RedisChannelSubscription<PlayerListMessage>("online_player_list").subscribe(onlineLists::add);
        ServerPlayer player = TestServer.join("Lifecycle");
        Object playerId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "Lifecycle");
        assertNotNull(playerId);
        assertNotNull(TestServer.sql("SELECT ID FROM BANK_ACCOUNT WHERE PLAYER_ID = ?", playerId));
        // Every received list is flattened and searched for the IGN Lifecycle; the await ends once
        // one is found.
        assertNotNull(TestServer.await(() -> onlineLists.stream().flatMap(list -> list.getPlayers().stream())
                .filter(item -> item.getIgn().equals("Lifecycle")).findAny().orElse(null)));

        List<String> answer = TestServer.type(player, "/bal");
        assertTrue(answer.stream().anyMatch(line -> line.startsWith("Balance: $")), answer.toString());
        assertFalse(answer.stream().anyMatch(line -> line.contains("balance.")), answer.toString());

        // This is the baseline for the final check.
        Object playtime = TestServer.sql("SELECT PLAYTIME FROM PLAYER WHERE ID = ?", playerId);
        TestServer.loader().stopServer();
        assertEquals("STOPPED", Files.readString(Path.of("server-state.txt")));
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://" + System.getenv("EC_DATABASE_URL") + "/"
                + System.getenv("EC_DATABASE_NAME"), System.getenv("EC_DATABASE_USERNAME"), System.getenv("EC_DATABASE_PASSWORD"));
             PreparedStatement statement = connection.prepareStatement("SELECT PLAYTIME FROM PLAYER WHERE ID = ?")) {
            statement.setObject(1, playerId);
            ResultSet rows = statement.executeQuery();
            // A missing row fails too, because rows.next() is false. The stored playtime must be
            // strictly larger than the baseline, which holds only if the stop saved the
            // still-online player's leave.
            assertTrue(rows.next() && rows.getLong(1) > ((Number) playtime).longValue(), "the leave of a player online at the stop is saved");
        }
    }
}
