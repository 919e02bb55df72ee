/*
 * Follows a player's session end to end against the test server, its database and Redis. Join
 * registers the player, publishes them and refuses banned ones. Features send their packets at
 * join, and other processes read and move the player through Redis. Leaving saves the playtime.
 * The listen, visibility and field helpers let tests collect published messages and read private
 * packet fields, and most checks poll through TestServer.await because the effects are
 * asynchronous.
 */
package com.sydalix.mod.player;

import com.sydalix.common.FeatureFlagUpdateMessage;
import com.sydalix.common.LocationRequestResponseMessage;
import com.sydalix.common.PlayerListMessage;
import com.sydalix.common.PlayerLocationSetMessage;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.featureflag.FeatureFlagStateCache;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.mod.movement.PlayerMoveEvent;
import com.sydalix.mod.packet.ClientBoundFeatureFlagUpdatePacket;
import com.sydalix.mod.packet.ClientBoundHudEnablePacket;
import com.sydalix.mod.packet.ClientBoundI18nDataPacket;
import com.sydalix.mod.packet.ClientBoundPlayerVisibilityPacket;
import com.sydalix.mod.packet.ClientBoundWeatherChangePacket;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A player's session: admitted (or turned away) at login, the features greet them, their presence is published,
 * other processes find and move them, and the leave is saved.
 */
class PlayerSessionTest {

    @Test
    void newPlayerIsRegisteredAndAnnounced() {
        // Both subscriptions are opened before the join so that messages published during the join
        // are caught.
        List<Integer> newPlayers = listen("discord_new_player");
        List<PlayerListMessage> onlineLists = listen("online_player_list");
        ServerPlayer player = TestServer.join("Newbie");
        Object id = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "Newbie");
        assertNotNull(id);
        assertNotNull(TestServer.sql("SELECT ID FROM BANK_ACCOUNT WHERE PLAYER_ID = ?", id));
        // The new-player channel carries the database id, so the id read from SQL is compared
        // against it.
        assertNotNull(TestServer.await(() -> newPlayers.contains((Integer) id) ? true : null));
        assertNotNull(TestServer.await(() -> onlineLists.stream().flatMap(l -> l.getPlayers().stream())
                .anyMatch(p -> p.getAccountUuid().equals(player.m_142081_())) ? true : null));
    }

    @Test
    void returningPlayerIsRefreshedAndLeaveIsSaved() throws Exception {
        ServerPlayer first = TestServer.join("Returning");
        int id = TestServer.online(first).getId();
        // A short pause between join and leave, so the session lasts long enough for the PLAYTIME
        // saved on leave to be above zero.
        Thread.sleep(50);
        List<PlayerListMessage> onlineLists = listen("online_player_list");
        TestServer.loader().leave(first);
        // This passes once any online list has been published without this id, which shows the
        // leave was announced.
        assertNotNull(TestServer.await(() -> onlineLists.stream().anyMatch(l -> l.getPlayers().stream()
                .noneMatch(p -> p.getId() == id)) ? true : null));
        assertNotNull(TestServer.await(() -> ((Number) TestServer.sql("SELECT PLAYTIME FROM PLAYER WHERE ID = ?", id)).longValue() > 0 ? true : null));

        // The listener is opened before the second join, since the rejoin should send a nickname
        // update for the existing id.
        List<Integer> nicknameSyncs = listen("discord_player_nickname_update");
        TestServer.join("Returning");
        // A count of exactly one shows the rejoin refreshed the existing row instead of inserting
        // a second one.
        assertEquals(1, ((Number) TestServer.sql("SELECT COUNT(*) FROM PLAYER WHERE IGN = ?", "Returning")).intValue());
        assertNotNull(TestServer.await(() -> nicknameSyncs.contains(id) ? true : null));
    }

    @Test
    void bannedPlayerIsTurnedAway() {
        ServerPlayer first = TestServer.join("BannedPlayer");
        int id = TestServer.online(first).getId();
        TestServer.loader().leave(first);
        // Waiting until the cache has dropped the player means the next login is handled as a
        // fresh join, where the ban is checked.
        TestServer.await(() -> OnlinePlayerCache.getInstance().getPlayer(first.m_142081_()).isEmpty() ? true : null);
        // The player is recorded as banning themselves, and EXPIRY_TIME is NULL, which is why the
        // disconnect reason below must say Permanent.
        TestServer.sql("INSERT INTO BAN (PLAYER_ID, BANNED_BY_PLAYER_ID, TIME_STAMP, EXPIRY_TIME, REASON, ACTIVE) VALUES (?, ?, ?, NULL, ?, 1)",
                id, id, System.currentTimeMillis(), "griefing");
        try {
            // The login is expected to end in a disconnect, so the test polls for a disconnect
            // reason instead of a completed join.
            ServerPlayer again = TestServer.loader().join("BannedPlayer");
            assertNotNull(TestServer.await(() -> again.f_8906_.getDisconnectReason()));
            String reason = again.f_8906_.getDisconnectReason().getString();
            assertTrue(reason.contains("You are banned") && reason.contains("Permanent") && reason.contains("griefing"), reason);
        } finally {
            // The ban is deactivated even if the assertions fail, so later joins under this name
            // are not refused.
            TestServer.sql("UPDATE BAN SET ACTIVE = 0 WHERE PLAYER_ID = ?", id);
        }
    }

    @Test
    void joiningPlayerIsGreetedByTheFeatures() {
        ServerPlayer player = TestServer.join("Greeted");
        // The weather packet is the one waited for. Once it is seen, that same snapshot of sent
        // packets is checked for the HUD, i18n and feature-flag packets.
        List<Object> sent = TestServer.await(() -> TestServer.sent(player).stream().anyMatch(ClientBoundWeatherChangePacket.class::isInstance)
                ? TestServer.sent(player) : null);
        assertNotNull(sent);
        assertTrue(sent.stream().anyMatch(ClientBoundHudEnablePacket.class::isInstance));
        assertTrue(sent.stream().anyMatch(ClientBoundI18nDataPacket.class::isInstance));
        // The flags map must hold one entry per FeatureFlag constant, so every flag's state
        // reaches the client.
        assertTrue(sent.stream().filter(ClientBoundFeatureFlagUpdatePacket.class::isInstance)
                .anyMatch(p -> ((Map<?, ?>) field(p, "flags")).size() == FeatureFlag.values().length));
        assertTrue(TestServer.chat(player).contains("Development build"), TestServer.chat(player).toString());
    }

    @Test
    void inductionHidesOtherPlayersUntilDone() throws Exception {
        RedisPublishChannel<FeatureFlagUpdateMessage> flags = new RedisPublishChannel<>("feature-flag-update");
        // The earlier state is kept so the finally block can restore it for other tests.
        boolean before = FeatureFlag.PLAYER_INDUCTION.isEnabled();
        flags.publish(new FeatureFlagUpdateMessage("PLAYER_INDUCTION", true));
        try {
            // The flag only changes once the Redis message has been consumed, so the test waits
            // for the cache before joining.
            TestServer.await(() -> FeatureFlagStateCache.getInstance().isEnabled(FeatureFlag.PLAYER_INDUCTION) ? true : null);
            ServerPlayer player = TestServer.join("Inductee");
            // Exactly one visibility packet, hiding other players, must have been sent at join.
            assertEquals(List.of(true), visibility(player));
            player.f_8906_.takeSent();
            GroovyStandardScriptExecutor.start("player.inductionMode.complete = true")
                    .withPlayer(new APIPlayerDtoImpl(TestServer.ecPlayer(player).getCorePlayer())).execute();
            // Completing induction through the Groovy executor must send one more visibility
            // packet, this time showing players. It must also persist FINISHED_INDUCTION.
            assertEquals(List.of(false), TestServer.await(() -> visibility(player).isEmpty() ? null : visibility(player)));
            assertEquals(true, TestServer.sql("SELECT FINISHED_INDUCTION FROM PLAYER WHERE IGN = ?", "Inductee"));
        } finally {
            flags.publish(new FeatureFlagUpdateMessage("PLAYER_INDUCTION", before));
            TestServer.await(() -> FeatureFlag.PLAYER_INDUCTION.isEnabled() == before ? true : null);
        }
    }

    @Test
    void otherProcessesReadAndSetPlayersLocation() {
        ServerPlayer player = TestServer.join("Located");
        int id = TestServer.online(player).getId();
        // A Redis request keyed by the player's database id gets the current location back. Its x
        // is compared with the server-side player.
        LocationRequestResponseMessage answer = new RedisRequestSender<Integer, LocationRequestResponseMessage>("player_location_requester").get(id);
        assertTrue(answer.hasLocation());
        DirectionalCoordinate at = answer.getLocation();
        assertEquals(player.m_20185_(), at.x());
        new RedisPublishChannel<PlayerLocationSetMessage>("player_location_set")
                .publish(new PlayerLocationSetMessage(id, 120.5, 65, -40.5, at.world(), 90f, 0f));
        // Only the two coordinates that the published message set are compared against the
        // player's readings.
        assertNotNull(TestServer.await(() -> player.m_20185_() == 120.5 && player.m_20189_() == -40.5 ? true : null));
    }

    @Test
    void movingPlayerFiresMoveEvent() {
        ServerPlayer player = TestServer.join("Mover");
        List<PlayerMoveEvent> moves = new CopyOnWriteArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, PlayerMoveEvent.class, e -> {
            // The bus is shared, so events are kept only for this player's id. Moves of players
            // from other tests are ignored.
            if (e.getPlayer().getId() == TestServer.online(player).getId()) moves.add(e);
        });
        // The move runs inside executeBlocking on the server, and the event is awaited by its x of
        // 10.5.
        TestServer.loader().getServer().executeBlocking(() -> player.m_6021_(10.5, 64, 20.5));
        PlayerMoveEvent move = TestServer.await(() -> moves.stream().filter(m -> m.getNextLocation().x() == 10.5).findFirst().orElse(null));
        assertNotNull(move);
        assertEquals(20.5, move.getNextLocation().z());
        // Last and next locations must differ, so the event carries both ends of the move.
        assertFalse(move.getLastLocation().equals(move.getNextLocation()));
    }

    @Test
    void tabListIsKeptFresh() {
        ServerPlayer player = TestServer.join("Tabbed");
        assertNotNull(player.getTabListDisplayName());
        assertTrue(player.getTabListDisplayName().getString().contains("Tabbed"), player.getTabListDisplayName().getString());
        // Besides the display name, a tab-list packet must reach the player.
        assertNotNull(TestServer.await(() -> TestServer.sent(player).stream().filter(ClientboundTabListPacket.class::isInstance).findAny().orElse(null)));
    }

    /**
     * Returns the hideOtherPlayers value of each visibility packet sent to the player, in the
     * order that sent returns them.
     */
    private static List<Boolean> visibility(ServerPlayer player) {
        return TestServer.sent(player).stream().filter(ClientBoundPlayerVisibilityPacket.class::isInstance)
                .map(p -> (Boolean) field(p, "hideOtherPlayers")).toList();
    }

    /**
     * Subscribes to a Redis channel and returns a thread-safe list that fills as messages arrive.
     */
    private static <T> List<T> listen(String channel) {
        // loader is called before subscribing, so the subscription starts only after whatever
        // loader sets up.
        TestServer.loader();
        List<T> received = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<T>(channel).subscribe(received::add);
        try {
            // A fixed 300 ms pause gives the subscription time to take effect before the caller
            // acts. An interrupt ends the pause early and restores the interrupt flag.
            Thread.sleep(300);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        return received;
    }

    /**
     * Reads a private field declared on the object's own class. A checked reflection failure
     * becomes an IllegalStateException, so the helper can be used inside lambdas.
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
