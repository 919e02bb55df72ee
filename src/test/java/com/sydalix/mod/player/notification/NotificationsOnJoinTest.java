package com.sydalix.mod.player.notification;

import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationChangePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class NotificationsOnJoinTest {

    @Test
    void whatAnOfflinePlayerMissedIsStoredAndCountedWhenTheyJoin() throws ReflectiveOperationException {
        ServerPlayer away = TestServer.join("t5Absent");
        ServerPlayer sender = TestServer.join("t5Knocker");
        TestServer.loader().leave(away);
        TestServer.await(() -> OnlinePlayerCache.getInstance().getPlayer(away.m_142081_()).isEmpty() ? true : null);

        TestServer.type(sender, "/friend request t5Absent");
        assertEquals("t5Knocker sent you a friend request.", TestServer.await(() -> TestServer.sql(
                "SELECT MESSAGE FROM PLAYER_NOTIFICATION WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)", "t5Absent")));

        ServerPlayer back = TestServer.join("t5Absent");
        ClientBoundPlayerNotificationChangePacket count = TestServer.await(() -> TestServer.sent(back).stream()
                .filter(ClientBoundPlayerNotificationChangePacket.class::isInstance).map(ClientBoundPlayerNotificationChangePacket.class::cast).findFirst().orElse(null));
        assertNotNull(count, TestServer.sent(back).toString());
        Field field = ClientBoundPlayerNotificationChangePacket.class.getDeclaredField("notificationCount");
        field.setAccessible(true);
        assertEquals(1, field.get(count));
    }
}
