/*
 * Each test reaches the shared server through TestServer.loader() and checks one product of the
 * start-up. These are the registered entity, both dimensions and two packet channels, the
 * subsystem controller's refusal to start twice, and the system state and TPS values on Redis. The
 * others are the repeating tasks and health checks, and the /ecversion reply. Two helpers support
 * the Redis checks. listen subscribes a concurrent list to a channel. awaitLong polls a supplier
 * until it yields a non-null value or its time limit in seconds passes.
 */
package com.sydalix.mod;

import com.sydalix.base.healthcheck.HealthCheckService;
import com.sydalix.common.StatusUpdateMessage;
import com.sydalix.core.repeatingtask.RepeatingTaskManager;
import com.sydalix.core.system.SubSystemController;
import com.sydalix.core.system.SubSystemStartupException;
import com.sydalix.mod.packet.ClientBoundI18nDataPacket;
import com.sydalix.mod.packet.ServerBoundOpenServerMenuPacket;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.redis.RedisSyncField;
import com.sydalix.synchronizer.SystemStateMessage;
import com.sydalix.testing.TestServer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * What the start brings up: the mod's registrations, every subsystem (their repositories read on the shipped
 * schema), the state and health publishing, the repeating tasks and the command tree.
 */
class ServerStartupTest {

    @Test
    void modBootstrapRegistersEntitiesDimensionsAndPackets() {
        MinecraftServer server = TestServer.loader().getServer();
        assertNotNull(EntityInit.HORSE_ENTITY.get());
        // Both custom dimension keys must resolve on the server to a non-null value.
        assertNotNull(server.m_129880_(ModDimensions.EC_PLOT_GRID_DIM_KEY));
        assertNotNull(server.m_129880_(ModDimensions.EC_EXPLORE_DIM_KEY));
        // One client-bound and one server-bound packet class must each have a registered channel.
        assertNotNull(NetworkRegistry.findChannel(ClientBoundI18nDataPacket.class));
        assertNotNull(NetworkRegistry.findChannel(ServerBoundOpenServerMenuPacket.class));
    }

    @Test
    void everySubSystemLoadedAndEnabledOnTheShippedSchema() {
        assertTrue(TestServer.loader().getServer().isRunning());
        // The controller refuses a second start only once every subsystem has loaded (repositories read) and enabled.
        SubSystemStartupException ex = assertThrows(SubSystemStartupException.class, SubSystemController::startUpSubSystems);
        assertTrue(ex.getMessage().contains("already been registered"), ex.getMessage());
    }

    @Test
    void systemStateAndTpsArePublishedOnRedis() {
        TestServer.loader();
        List<SystemStateMessage> states = listen("system_state");
        // Only the entry with system name Forge Server counts; the wait lasts up to 25 seconds.
        SystemStateMessage state = awaitLong(() -> states.stream()
                .filter(s -> s.getSystemName().equals("Forge Server")).findFirst().orElse(null), 25);
        assertNotNull(state);
        assertTrue(state.isUp());
        RedisSyncField<Double> tps = RedisSyncField.createField("tps_value");
        // The supplier maps a positive TPS to true and anything else, including no value yet, to
        // null, so awaitLong keeps polling for up to 10 seconds.
        assertNotNull(awaitLong(() -> tps.getValue() != null && tps.getValue() > 0 ? true : null, 10));
    }

    @Test
    void repeatingTasksAndHealthChecksRun() {
        TestServer.loader();
        List<String> tasks = RepeatingTaskManager.getInstance().getNamesOfTasks();
        assertTrue(tasks.size() >= 6, tasks.toString());
        // The channel is subscribed before the long health wait, so updates published during those
        // 80 seconds are kept. The message argument below is evaluated after awaitLong returns, so
        // a failure shows the services still bad at the timeout.
        List<StatusUpdateMessage> updates = listen("status_update");
        // The checkers report BAD until their first run a minute after the start; then the database and every
        // repeating task are found up, and the status monitor publishes no bad service.
        assertNotNull(awaitLong(() -> HealthCheckService.getInstance().getBadServices().isEmpty() ? true : null, 80),
                HealthCheckService.getInstance().getBadServices().toString());
        // Any single update with an empty bad-services list satisfies the check.
        assertNotNull(awaitLong(() -> updates.stream().filter(u -> u.getBadServices().isEmpty()).findAny().orElse(null), 25));
    }

    @Test
    void commandTreeAnswersVersionCommand() {
        ServerPlayer player = TestServer.join("Version");
        List<String> lines = TestServer.type(player, "/ecversion");
        assertTrue(lines.stream().anyMatch(l -> l.contains("Version 1.0.0")), lines.toString());
        assertTrue(lines.stream().anyMatch(l -> l.contains("Development build")), lines.toString());
    }

    /**
     * The returned list keeps growing as messages arrive; callers stream it again on each poll.
     */
    private static <T> List<T> listen(String channel) {
        List<T> received = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<T>(channel).subscribe(received::add);
        return received;
    }

    /**
     * Calls the supplier once, then every 200 ms, and returns its first non-null value or null
     * once the limit passes. For seconds = 25 the end is now + 25,000 ms, giving about 125 retries
     * after the first call. An immediate result returns without sleeping.
     */
    private static <T> T awaitLong(Supplier<T> supplier, int seconds) {
        // The 1000L literal makes the product a long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        T value = supplier.get();
        while (value == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                // The interrupt flag is restored, and the null result makes the caller's
                // assertNotNull fail.
                Thread.currentThread().interrupt();
                return null;
            }
            value = supplier.get();
        }
        return value;
    }
}
