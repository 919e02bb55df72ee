/*
 * Drives the server through Redis channels, as remote tools do, and checks the effect on a joined
 * player or a cache. Data loads, entity loads, console commands, Groovy scripts, feature flags and
 * animation speeds each get a test. Where a packet is expected, the player's sent packets are
 * cleared first, then the test polls until a matching packet appears. Private packet fields are
 * read through field(). Tests that change shared state restore it in finally.
 */
package com.sydalix.mod;

import com.sydalix.common.AnimationSpeedUpdateMessage;
import com.sydalix.common.EntityLoadMessage;
import com.sydalix.common.FeatureFlagUpdateMessage;
import com.sydalix.common.command.CommandExecutionResponse;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.featureflag.FeatureFlagStateCache;
import com.sydalix.mod.animation.AnimationSpeedCache;
import com.sydalix.mod.i18n.I18nDto;
import com.sydalix.mod.packet.ClientBoundAnimationSpeedFactorUpdatePacket;
import com.sydalix.mod.packet.ClientBoundFeatureFlagUpdatePacket;
import com.sydalix.mod.packet.ClientBoundI18nDataPacket;
import com.sydalix.redis.RedisPublishChannel;
import com.sydalix.redis.RedisRequestSender;
import com.sydalix.testing.TestServer;

import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.LuckPermsStandIn;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * What the admin and ops tools do over Redis: reload data and single entities, run console commands and scripts,
 * switch feature flags and tune animations; the players see the result.
 */
class RemoteAdminTest {

    @Test
    void dataLoadOfI18nShipsEditedLabelToPlayers() {
        ServerPlayer player = TestServer.join("Labels");
        TestServer.sql("INSERT INTO I18N_RESOURCE (RESOURCE_KEY, RESOURCE_VALUE) VALUES (?, ?)", "version.debug-chat-output", "Edited label");
        try {
            // Clearing earlier packets makes labelSent see only packets from this reload.
            player.f_8906_.takeSent();
            new RedisPublishChannel<List<String>>("data_load").publish(List.of("I18N"));
            assertNotNull(TestServer.await(() -> labelSent(player, "version.debug-chat-output", "Edited label")));
        } finally {
            TestServer.sql("DELETE FROM I18N_RESOURCE WHERE RESOURCE_KEY = ?", "version.debug-chat-output");
            new RedisPublishChannel<List<String>>("data_load").publish(List.of("I18N"));
        }
        // After the row is gone and I18N reloaded, the key must fall back to the text players get
        // without the database row.
        assertNotNull(TestServer.await(() -> labelSent(player, "version.debug-chat-output", "Debug chat output is on.")));
    }

    @Test
    void entityLoadOfWarpMakesNewWarpUsable() {
        ServerPlayer player = TestServer.join("RemoteWarper");
        // The warp permission node is granted first so /warp is not refused for lack of it.
        LuckPermsStandIn.get().loadUser(player.m_142081_(), "RemoteWarper").data().add(Node.builder("sydalix.warps.use").build());
        String world = TestServer.online(player).getDirectionalCoordinate().world();
        TestServer.sql("INSERT INTO WARP (NAME, DESCRIPTION, LOCATION, CREATED_BY_PLAYER_ID, CREATED_DATE) VALUES (?, ?, ?, ?, ?)",
                "remotewarp", "test", "40.5,70.0,-12.5," + world + ",0.0,0.0", TestServer.online(player).getId(), System.currentTimeMillis());
        Object id = TestServer.sql("SELECT ID FROM WARP WHERE NAME = ?", "remotewarp");
        // Only this one warp is loaded, by its id sent as a string.
        new RedisPublishChannel<EntityLoadMessage>("entity_load").publish(new EntityLoadMessage("warp", String.valueOf(id)));
        // The command is typed again on each poll until no reply names the warp together with
        // "not", so it runs once the warp is known.
        assertNotNull(TestServer.await(() -> TestServer.type(player, "/warp remotewarp").stream()
                .noneMatch(l -> l.contains("remotewarp") && l.toLowerCase().contains("not")) ? true : null));
        // The expected x 40.5 and z -12.5 are the first and third numbers of the stored LOCATION.
        assertNotNull(TestServer.await(() -> player.m_20185_() == 40.5 && player.m_20189_() == -12.5 ? true : null));
    }

    @Test
    void remoteConsoleCommandRunsOrFailsWithMessage() {
        TestServer.loader();
        RedisRequestSender<String, CommandExecutionResponse> sender = new RedisRequestSender<>("forge_command_dispatcher");
        // A known command must succeed; an unknown one must fail and carry a message.
        assertTrue(sender.get("ecversion").isSuccess());
        CommandExecutionResponse failed = sender.get("no-such-command");
        assertFalse(failed.isSuccess());
        assertNotNull(failed.getMessage());
    }

    @Test
    void remoteGroovyScriptRunsOrReturnsError() {
        TestServer.loader();
        RedisRequestSender<String, String> sender = new RedisRequestSender<>("script_executor");
        // A script that returns nothing answers null, and its effect shows in the cache right
        // after.
        assertNull(sender.get("com.sydalix.mod.animation.AnimationSpeedCache.getInstance().setSpeed('scripted-gait', 2.0f)"));
        assertEquals(Optional.of(2.0f), AnimationSpeedCache.getInstance().getSpeed("scripted-gait"));
        // This script is refused with a fixed message, and the second check shows a script that
        // does not parse still gets an error text back.
        assertEquals("Invalid text in groovy script", sender.get("System.exit(0)"));
        assertNotNull(sender.get("this is not groovy ("));
    }

    @Test
    void featureFlagUpdateReachesPlayers() {
        ServerPlayer player = TestServer.join("FlagWatcher");
        // The start wrote every flag the code knows to the table.
        assertEquals(FeatureFlag.values().length, ((Number) TestServer.sql("SELECT COUNT(*) FROM FEATURE_FLAG")).intValue());
        // The current flag state is read so the test can flip it and put it back in finally.
        boolean before = FeatureFlagStateCache.getInstance().isEnabled(FeatureFlag.DEATH_REGISTRATION);
        RedisPublishChannel<FeatureFlagUpdateMessage> channel = new RedisPublishChannel<>("feature-flag-update");
        player.f_8906_.takeSent();
        channel.publish(new FeatureFlagUpdateMessage("DEATH_REGISTRATION", !before));
        try {
            // The flags field is private, so it is read through field(); the first matching packet
            // is taken.
            Map<?, ?> flags = TestServer.await(() -> TestServer.sent(player).stream()
                    .filter(ClientBoundFeatureFlagUpdatePacket.class::isInstance)
                    .map(p -> (Map<?, ?>) field(p, "flags")).findFirst().orElse(null));
            // The packet carries every flag, not only the one that changed.
            assertEquals(FeatureFlag.values().length, flags.size());
            assertEquals(!before, flags.get(FeatureFlag.DEATH_REGISTRATION));
            assertEquals(!before, FeatureFlagStateCache.getInstance().isEnabled(FeatureFlag.DEATH_REGISTRATION));
        } finally {
            channel.publish(new FeatureFlagUpdateMessage("DEATH_REGISTRATION", before));
            // Waiting for the restore keeps later tests from seeing the flipped flag.
            TestServer.await(() -> FeatureFlagStateCache.getInstance().isEnabled(FeatureFlag.DEATH_REGISTRATION) == before ? true : null);
        }
    }

    @Test
    void animationSpeedUpdateReachesPlayers() {
        ServerPlayer player = TestServer.join("Anim");
        player.f_8906_.takeSent();
        new RedisPublishChannel<AnimationSpeedUpdateMessage>("animation-speed-update")
                .publish(new AnimationSpeedUpdateMessage("published-gait", 1.5f));
        Map<String, Float> speeds = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundAnimationSpeedFactorUpdatePacket.class::isInstance)
                .map(p -> ((ClientBoundAnimationSpeedFactorUpdatePacket) p).getSpeedFactorsMap()).findFirst().orElse(null));
        // The packet holds exactly the published entry and nothing else.
        assertEquals(Map.of("published-gait", 1.5f), speeds);
    }

    @SuppressWarnings("unchecked")
    private static Boolean labelSent(ServerPlayer player, String key, String value) {
        return TestServer.sent(player).stream().filter(ClientBoundI18nDataPacket.class::isInstance)
                .flatMap(p -> ((List<I18nDto>) field(p, "i18nDtoList")).stream())
                .anyMatch(dto -> dto.key().equals(key) && dto.value().equals(value)) ? true : null;
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the packet's own class, so the field must be declared
            // there; any reflection failure becomes an IllegalStateException.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
