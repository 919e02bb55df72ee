/*
 * Process-wide single holder for the current spawn point, filled by SpawnPointLoadService.
 * getSpawnPoint is empty until a load sets a point, or after a load finds no active one.
 */
package com.sydalix.core.spawn;

import java.util.Optional;

public class SpawnPointHolder {

    private static final SpawnPointHolder instance = new SpawnPointHolder();

    public static SpawnPointHolder getInstance() {
        return instance;
    }

    private SpawnPoint spawnPoint = null;

    private SpawnPointHolder() { /*Singleton*/ }

    public Optional<SpawnPoint> getSpawnPoint() {
        return Optional.ofNullable(spawnPoint);
    }

    /**
     * The constructor is private, so no subclass can exist; protected therefore limits this setter
     * to the spawn package.
     */
    protected void setSpawnPoint(SpawnPoint spawnPoint) {
        this.spawnPoint = spawnPoint;
    }
}
