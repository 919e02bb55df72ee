/*
 * Resolves a record's HorseShoe from the repository by getShoeId(), cached per instance.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.shoe.HorseShoe;
import com.sydalix.core.shoe.HorseShoeRepository;

public abstract class HorseShoeHorseAdapter {

    @Service
    private static HorseShoeRepository horseShoeRepository;

    /**
     * The bound method reference reads horseShoeRepository at construction, so the static field
     * must be injected before any record is created.
     */
    private final CachedValue<HorseShoe> shoe = CachedValue.build(() -> horseShoeRepository.findByKey(getShoeId()))
            .expiredIfOlderThanDuration(horseShoeRepository::getDurationSinceLastLoad)
            .complete();

    public abstract int getShoeId();

    public final HorseShoe getShoe() {
        return shoe.get();
    }

}
