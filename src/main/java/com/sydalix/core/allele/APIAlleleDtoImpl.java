/*
 * Read-only DTO that exposes one allele's AlleleConfig through the APIAlleleDto interface. It
 * reads each value from the wrapped config on every call instead of storing copies.
 * AlleleTransformer creates instances in toDto and unwraps them again in fromDto through
 * getAlleleConfig.
 */
package com.sydalix.core.allele;

import com.sydalix.api.common.APIAlleleDto;

import java.util.Objects;

public class APIAlleleDtoImpl implements APIAlleleDto {
    private final AlleleConfig alleleConfig;

    public APIAlleleDtoImpl(AlleleConfig alleleConfig) {
        this.alleleConfig = alleleConfig;
    }

    @Override
    public int getId() {
        return alleleConfig.getId();
    }

    @Override
    public String getName() {
        return alleleConfig.getName();
    }

    @Override
    public String getDescription() {
        return alleleConfig.getDescription();
    }

    @Override
    public String getDominantDisplay() {
        return alleleConfig.getDominantDisplay();
    }

    @Override
    public String getRecessiveDisplay() {
        return alleleConfig.getRecessiveDisplay();
    }

    public AlleleConfig getAlleleConfig() {
        return alleleConfig;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on the wrapped config, so two separate wrappers around the same
        // AlleleConfig are equal and hash alike. This matters because AlleleTransformer builds a
        // fresh wrapper on every call.
        if (o == null || getClass() != o.getClass()) return false;
        APIAlleleDtoImpl that = (APIAlleleDtoImpl) o;
        return Objects.equals(alleleConfig, that.alleleConfig);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(alleleConfig);
    }

    @Override
    public String toString() {
        return getName();
    }
}
