/*
 * Loads the active spawn point from SpawnPointDatabase into SpawnPointHolder for the SPAWN_POINTS
 * module. When no active point exists, it logs a warning and explicitly clears the holder.
 */
package com.sydalix.core.spawn;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;
import com.sydalix.logging.Log;

import java.util.Optional;

public class SpawnPointLoadService implements DataLoader {

    @Service
    private SpawnPointDatabase spawnPointDatabase;

    private final SpawnPointHolder spawnPointHolder = SpawnPointHolder.getInstance();

    @Override
    public void loadData() {
        Optional<SpawnPoint> spawnPoint = spawnPointDatabase.retrieveSpawnPoint();
        if (spawnPoint.isPresent()) {
            spawnPointHolder.setSpawnPoint(spawnPoint.get());
        } else {
            log.warn("No spawn point has been defined, the world default will be used instead");
            // Clearing the holder matters on a reload: without this line, an earlier spawn point
            // would stay in place after its row stopped being active.
            spawnPointHolder.setSpawnPoint(null);
        }
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.SPAWN_POINTS;
    }

    /**
     * Declared last but initialised when the class loads, so it is ready before loadData can run.
     */
    private static final Log log = Log.getLogger(SpawnPointLoadService.class.getName());
}
