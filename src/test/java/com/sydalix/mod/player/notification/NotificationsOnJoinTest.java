/*
 * Checks that a notification created while its target is offline is stored in PLAYER_NOTIFICATION
 * and reported when they return. The return is reported by a count packet and a New notifications
 * prompt, which the test then answers. The field helper reads private packet fields, even inside
 * the stream lambdas.
 */
package com.sydalix.mod.player.notification;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationChangePacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NotificationsOnJoinTest {

    @Test
    void whatAnOfflinePlayerMissedIsStoredAndCountedWhenTheyJoin() throws ReflectiveOperationException, InterruptedException {
        ServerPlayer away = TestServer.join("Absent");
        ServerPlayer sender = TestServer.join("Knocker");
        // The first session's own check for new notifications runs 2 seconds after its join; it must pass before the
        // friend request, or it would find the request and alert the returning player itself.
        CountDownLatch firstCheckDone = new CountDownLatch(1);
        // An async task with the same 2 second delay is scheduled as a timing marker. The latch
        // releases when it runs, and 10 seconds is allowed for that.
        TaskScheduler.executeAsyncTask(firstCheckDone::countDown, Duration.ofSeconds(2));
        assertTrue(firstCheckDone.await(10, TimeUnit.SECONDS));
        TestServer.loader().leave(away);
        // The test waits until the cache has dropped the player, so the friend request finds them
        // offline and is stored.
        TestServer.await(() -> OnlinePlayerCache.getInstance().getPlayer(away.m_142081_()).isEmpty() ? true : null);

        TestServer.type(sender, "/friend request Absent");
        // The stored message is polled for, because the request is saved asynchronously after the
        // command.
        assertEquals("Knocker sent you a friend request.", TestServer.await(() -> TestServer.sql(
                "SELECT MESSAGE FROM PLAYER_NOTIFICATION WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "Absent")));

        ServerPlayer back = TestServer.join("Absent");
        ClientBoundPlayerNotificationChangePacket count = TestServer.await(() -> TestServer.sent(back).stream()
                .filter(ClientBoundPlayerNotificationChangePacket.class::isInstance).map(ClientBoundPlayerNotificationChangePacket.class::cast).findFirst().orElse(null));
        assertNotNull(count, TestServer.sent(back).toString());
        Field field = ClientBoundPlayerNotificationChangePacket.class.getDeclaredField("notificationCount");
        field.setAccessible(true);
        // The count is 1: the single friend request sent while away.
        assertEquals(1, field.get(count));

        // Several message prompts may be sent, so only the one titled New notifications is picked.
        ClientBoundMessagePromptOpenPacket alert = TestServer.await(() -> TestServer.sent(back).stream()
                .filter(ClientBoundMessagePromptOpenPacket.class::isInstance).map(ClientBoundMessagePromptOpenPacket.class::cast)
                .filter(prompt -> "New notifications".equals(field(prompt, "title"))).findFirst().orElse(null));
        assertNotNull(alert, TestServer.sent(back).toString());
        // The prompt is answered with its uuid and true.
        TestServer.loader().send(back, new ServerBoundMessagePromptResponsePacket((UUID) field(alert, "uuid"), true));
    }

    /**
     * Reads a private field declared on the object's own class. A checked reflection failure
     * becomes an IllegalStateException, so the helper can run inside lambdas.
     */
    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
