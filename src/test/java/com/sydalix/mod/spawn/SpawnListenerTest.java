/*
 * Checks that the active spawn point loaded from SQL decides where a new player is placed. A spawn
 * row is inserted, SPAWN_POINTS is reloaded, and the joined player's values are compared with the
 * stored coordinate.
 */
package com.sydalix.mod.spawn;

import com.sydalix.core.spawn.SpawnPointHolder;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class SpawnListenerTest {

    /**
     * Broadcasts the reload, then waits until the holder's spawn presence matches expectPresent.
     * This keeps the join from racing the load, and lets the cleanup confirm that no spawn is left
     * behind.
     */
    private static void reloadSpawn(boolean expectPresent) {
        new DataLoadSender().sendModuleLoad(List.of("SPAWN_POINTS"));
        assertNotNull(TestServer.await(() -> SpawnPointHolder.getInstance().getSpawnPoint().isPresent() == expectPresent ? true : null));
    }

    @Test
    void newPlayerIsSentToTheActiveSpawnAndRespawnsThere() {
        TestServer.sql("INSERT INTO SPAWN_POINT (ID, ACTIVE, NAME, COORDINATE) VALUES (75101, 1, 'Spawn', '-120.5,72.0,64.5,overworld,180.0,0.0')");
        try {
            reloadSpawn(true);
            ServerPlayer player = TestServer.join("Spawner");
            assertEquals(-120.5, player.m_20185_());
            assertEquals(64.5, player.m_20189_());
            // The whole-number values are floors of the stored coordinate: -120.5 floors to -121
            // and 64.5 floors to 64.
            assertEquals(-121, player.m_8961_().m_123341_());
            assertEquals(64, player.m_8961_().m_123343_());
        } finally {
            TestServer.sql("DELETE FROM SPAWN_POINT WHERE ID = 75101");
            reloadSpawn(false);
        }
    }
}
