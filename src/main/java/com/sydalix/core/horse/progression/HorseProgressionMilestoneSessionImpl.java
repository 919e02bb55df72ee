/*
 * Merges the milestones of every available provider into one list, ordered by required experience
 * from lowest to highest.
 */
package com.sydalix.core.horse.progression;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;

import java.util.Comparator;
import java.util.List;

public class HorseProgressionMilestoneSessionImpl implements HorseProgressionMilestoneSession {
    @Service
    private ServiceInstance<HorseProgressionMilestoneProvider> horseProgressionMilestoneProviders;

    @Override
    public List<HorseProgressionMilestone> getMilestones() {
        // Milestones with xpRequired of zero or less are dropped before sorting, so thresholds
        // 500, 0 and 100 come out as 100 then 500; toList returns an unmodifiable list.
        return horseProgressionMilestoneProviders.stream()
                .flatMap(HorseProgressionMilestoneProvider::getMilestones)
                .filter(m -> m.getXpRequired() > 0)
                .sorted(Comparator.comparingInt(HorseProgressionMilestone::getXpRequired))
                .toList();
    }
}
