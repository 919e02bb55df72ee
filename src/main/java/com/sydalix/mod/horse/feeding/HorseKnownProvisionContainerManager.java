/*
 * A process-wide singleton that maps each horse id to its HorseKnownProvisionContainers, created
 * lazily on first request. The lookup is synchronized, so concurrent calls for one id share a
 * single instance, and each id starts its constructor's search timer only once.
 */
package com.sydalix.mod.horse.feeding;

import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the known provision containers for each horse.
 */
public class HorseKnownProvisionContainerManager {

    private static final HorseKnownProvisionContainerManager instance = new HorseKnownProvisionContainerManager();

    public static HorseKnownProvisionContainerManager getInstance() {
        return instance;
    }

    private final Map<Integer, HorseKnownProvisionContainers> containersMap = new HashMap<>();

    private HorseKnownProvisionContainerManager() {}

    public synchronized HorseKnownProvisionContainers getKnownContainersForHorse(int horseId) {
        return containersMap.computeIfAbsent(horseId, k -> new HorseKnownProvisionContainers(horseId));
    }

}
