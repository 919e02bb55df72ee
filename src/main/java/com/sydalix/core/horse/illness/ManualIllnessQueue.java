/*
 * Process-wide singleton queue that collects illness ids to apply to horses by hand; producers add
 * under the instance lock, and a consumer drains everything at once with getAndClear.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.common.util.MapUtils;
import com.sydalix.core.horse.EQHorse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualIllnessQueue {

    private static final ManualIllnessQueue instance = new ManualIllnessQueue();

    public static ManualIllnessQueue getInstance() {
        return instance;
    }

    /**
     * Keyed by the horse object, so grouping depends on EQHorse's equals and hashCode.
     */
    private final Map<EQHorse, List<Integer>> horseIllnessMap = new HashMap<>();

    private ManualIllnessQueue() {

    }

    public synchronized void add(EQHorse horse, Integer illnessId) {
        MapUtils.safeListAdd(horseIllnessMap, horse, illnessId);
    }

    public synchronized void add(EQHorse horse, List<Integer> illnessIds) {
        MapUtils.safeListAdd(horseIllnessMap, horse, illnessIds);
    }

    public synchronized Map<EQHorse, List<Integer>> getAndClear() {
        // The copy is shallow: the existing lists pass to the caller and the map is emptied, so
        // ids added afterwards start new lists.
        Map<EQHorse, List<Integer>> clone = new HashMap<>(horseIllnessMap);
        horseIllnessMap.clear();
        return clone;
    }

}
