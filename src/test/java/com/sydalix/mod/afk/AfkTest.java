/*
 * Drives two joined players through the AFK notification path. Sleeper goes AFK, Waker sends a
 * friend request, and the COUNT query is polled until one stored notification exists. After the
 * chat line ending AFK, the notification menu is opened by command and then by a filtered request
 * packet. listed reads the page out of each menu packet through the reflective field helper.
 * Clearing all notifications raises a confirm prompt, whose uuid is read the same way and answered
 * YES; the count must then reach zero.
 */
package com.sydalix.mod.afk;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.notification.PlayerNotificationRecord;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundClearAllPlayerNotificationsPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundPlayerNotificationMenuOpenRequestPacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** AFK players get a stored notification too, are told of it when back, and can list and clear them. */
class AfkTest {

    /**
     * The subquery resolves the player id from the IGN. The checks for exactly 1 and then 0
     * require Sleeper to have no other notification rows.
     */
    private static final String COUNT = "SELECT COUNT(*) FROM PLAYER_NOTIFICATION WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)";

    /**
     * Returns the first packet of the given type recorded for the player and fails with the full
     * sent list when none arrives.
     */
    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        T packet = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        return packet;
    }

    /**
     * getDeclaredField looks only at the object's own class, so the field must be declared there
     * and not in a superclass.
     */
    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @SuppressWarnings("unchecked")
    private static List<PlayerNotificationRecord> listed(ServerPlayer player) throws ReflectiveOperationException {
        // The menu packet's private page field holds the listed notifications.
        return ((Page<PlayerNotificationRecord, ?, ?>) field(awaitSent(player, ClientBoundPlayerNotificationMenuOpenPacket.class), "page")).getItems();
    }

    @Test
    void awayPlayerIsNotifiedLaterAndListsThenClearsNotifications() throws Exception {
        ServerPlayer away = TestServer.join("Sleeper");
        ServerPlayer friend = TestServer.join("Waker");
        assertTrue(TestServer.type(away, "/afk").contains("You are now AFK."));
        Thread.sleep(1500);

        // awaitSent takes the first matching packet, so earlier ones are cleared before each step
        // that waits for a new packet.
        away.f_8906_.takeSent();
        TestServer.type(friend, "/friend request Sleeper");
        // Long.valueOf(1).equals matches only if the count comes back as a Long. Mapping a
        // mismatch to null keeps the await polling.
        assertNotNull(TestServer.await(() -> Long.valueOf(1).equals(TestServer.sql(COUNT, "Sleeper")) ? true : null));

        away.m_6021_(away.m_20185_() + 3, away.m_20186_(), away.m_20189_());
        // On failure, the packets sent to the player are printed.
        assertNotNull(TestServer.await(() -> TestServer.chat(away).contains("You are no longer AFK.") ? true : null), TestServer.sent(away).toString());

        away.f_8906_.takeSent();
        TestServer.loader().type(away, "/notifications");
        // The newest listed notification is the friend request, so it sits at index 0.
        assertEquals("Waker sent you a friend request.", listed(away).get(0).message());
        away.f_8906_.takeSent();
        TestServer.send(away, new ServerBoundPlayerNotificationMenuOpenRequestPacket(1, SortDirection.DESCENDING, "friend"));
        // The filtered request must return exactly the one friend notification.
        assertEquals(1, listed(away).size());

        away.f_8906_.takeSent();
        TestServer.send(away, new ServerBoundClearAllPlayerNotificationsPacket());
        // Clearing is not immediate. The server first opens a confirm prompt, and its uuid ties
        // the YES response below to that prompt.
        UUID prompt = (UUID) field(awaitSent(away, ClientBoundConfirmPromptOpenPacket.class), "uuid");
        TestServer.send(away, new ServerBoundConfirmPromptResponsePacket(prompt, ConfirmResponse.YES));
        assertNotNull(TestServer.await(() -> Long.valueOf(0).equals(TestServer.sql(COUNT, "Sleeper")) ? true : null));
    }
}
