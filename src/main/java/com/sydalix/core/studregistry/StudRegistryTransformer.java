/*
 * Maps full StudRegistry objects to StudRegistrySimple views, leaving out the identifier, both
 * scripts and the NPC ids.
 */
package com.sydalix.core.studregistry;

import java.util.List;

public class StudRegistryTransformer {

    public List<StudRegistrySimple> toSimpleList(List<StudRegistry> studRegistries) {
        // Keeps the input order; Stream.toList returns an unmodifiable list.
        return studRegistries.stream().map(this::toSimple).toList();
    }

    public StudRegistrySimple toSimple(StudRegistry studRegistry) {
        return new StudRegistrySimple(
                studRegistry.getId(),
                studRegistry.getName(),
                studRegistry.getDescription(),
                studRegistry.getInitialFee(),
                studRegistry.getRenewalFee()
        );
    }


}
