/*
 * Reads every body option held by the repository and copies each into a HorseCreateBodyOptionInfo,
 * keeping the repository's order.
 */
package com.sydalix.core.horsecreate;

import com.sydalix.cdi.Service;

import java.util.List;

public class HorseCreateBodyOptionSessionImpl implements HorseCreateBodyOptionSession {

    @Service
    private HorseCreateBodyOptionRepository horseCreateBodyOptionRepository;

    @Override
    public List<HorseCreateBodyOptionInfo> getOptions() {
        List<HorseCreateBodyOption> options = this.horseCreateBodyOptionRepository.findAll();
        // Stream.toList returns an unmodifiable list; weightKg goes into the record's weight
        // field.
        return options.stream()
                .map(o -> new HorseCreateBodyOptionInfo(o.getId(), o.getLabel(), o.getHeight(), o.getWeightKg()))
                .toList();
    }
}
