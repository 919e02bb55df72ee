/*
 * Gives subclasses the illness definition and their resolved active effects from the illness ID
 * and effect ID list they supply, caching the loaded Illness per instance.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessEffect;
import com.sydalix.core.illness.IllnessRepository;

import java.util.List;
import java.util.UUID;

public abstract class IllnessHorseAdapter {
    @Service
    private static IllnessRepository illnessRepository;

    /**
     * Built as each instance is constructed, so the static repository must already be injected; a
     * bound method reference on null throws NullPointerException.
     */
    private final CachedValue<Illness> illness = CachedValue.build(() -> illnessRepository.findByKey(getIllnessId()))
            .expiredIfOlderThanDuration(illnessRepository::getDurationSinceLastLoad)
            .complete();

    public abstract int getIllnessId();
    public abstract List<UUID> getActiveEffectIds();

    public final Illness getIllness() {
        return illness.get();
    }

    public final List<IllnessEffect> getActiveEffects() {
        // Keeps the illness's own effect order; stored IDs with no matching effect are dropped.
        return getIllness().getIllnessEffects().stream()
                .filter(e -> getActiveEffectIds().contains(e.getId()))
                .toList();
    }
}
