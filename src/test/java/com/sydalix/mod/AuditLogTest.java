/*
 * Checks two paths into the database. An error logged with a cause must land in ERROR_LOG with its
 * severity and a stack trace holding the cause's message, and must also put "error_posted" on the
 * event_bus channel. A player's chat line and command must each land in CHAT_COMMAND_LOG under
 * that player's id with type CHAT or COMMAND. Writes arrive asynchronously, so each check polls.
 */
package com.sydalix.mod;

import com.sydalix.logging.Log;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Warnings and errors the server logs, and every chat line and command a player types, end up in the database.
 */
class AuditLogTest {

    @Test
    void loggedErrorIsStoredAndAnnounced() {
        TestServer.loader();
        List<String> events = new CopyOnWriteArrayList<>();
        // Subscribing before the error is logged keeps the event from being missed.
        new RedisChannelSubscription<String>("event_bus").subscribe(events::add);
        Log.getLogger(AuditLogTest.class.getName()).error("captured error", new IllegalStateException("underlying cause"));
        Object severity = TestServer.await(() -> TestServer.sql("SELECT SEVERITY FROM ERROR_LOG WHERE MESSAGE = ?", "captured error"));
        assertEquals("ERROR", severity);
        // The LIKE test shows the stored trace includes the cause's message, not just the top
        // exception.
        assertNotNull(TestServer.sql("SELECT ID FROM ERROR_LOG WHERE MESSAGE = ? AND STACK_TRACE LIKE ?", "captured error", "%underlying cause%"));
        assertNotNull(TestServer.await(() -> events.contains("error_posted") ? true : null));
    }

    @Test
    void chatAndCommandsAreLogged() {
        ServerPlayer player = TestServer.join("Chatter");
        int id = TestServer.online(player).getId();
        TestServer.type(player, "hello there");
        TestServer.type(player, "/bal");
        assertEquals("CHAT", TestServer.await(() -> TestServer.sql(
                "SELECT TYPE FROM CHAT_COMMAND_LOG WHERE PLAYER_ID = ? AND MESSAGE = ?", id, "hello there")));
        assertEquals("COMMAND", TestServer.await(() -> TestServer.sql(
                "SELECT TYPE FROM CHAT_COMMAND_LOG WHERE PLAYER_ID = ? AND MESSAGE LIKE ?", id, "%bal")));
    }
}
