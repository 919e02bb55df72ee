/*
 * Fixed set of allele identifiers whose display data is attached at runtime. Each constant starts
 * with no config, and AlleleRepository fills it in after loading rows. Every accessor below reads
 * through that config, so calling one before the load fails with a NullPointerException.
 */
package com.sydalix.core.allele;

import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

public enum Allele {
    EXTENSION,
    AGOUTI,
    CREAM,
    DUN,
    SILVER,
    GRAY,
    ROAN,
    SABINO,
    TOBIANO,
    OVERO,
    SPLASHED_WHITE,
    LEOPARD,
    DMRT3,
    CHAMPAGNE,
    PATN1;

    private AlleleConfig config = null;

    public AlleleConfig getConfig() {
        return config;
    }

    /**
     * For use by {@link AlleleRepository} only.
     */
    void setConfig(AlleleConfig config) {
        this.config = config;
    }

    public int getId() {
        return getConfig().getId();
    }

    public String getDisplayName() {
        return getConfig().getName();
    }

    public String getDescription() {
        return getConfig().getDescription();
    }

    public int getDisplayOrder() {
        return getConfig().getDisplayOrder();
    }

    public String getDominantDisplay() {
        return getConfig().getDominantDisplay();
    }

    public String getRecessiveDisplay() {
        return getConfig().getRecessiveDisplay();
    }

    /**
     * Orders constants by their loaded display order; ties keep declaration order because sorted
     * is stable on this ordered stream. All configs must be loaded first.
     */
    public static Stream<Allele> stream() {
        return Arrays.stream(values())
                .sorted(Comparator.comparingInt(Allele::getDisplayOrder));
    }

    /**
     * Compares against the constant names ignoring case, so "splashed_white" gives SPLASHED_WHITE;
     * a null or unmatched name falls through to the exception.
     */
    public static Allele getAllele(String name) {
        for (Allele allele : values()) {
            if (allele.name().equalsIgnoreCase(name)) {
                return allele;
            }
        }

        throw new IllegalArgumentException(String.format("Invalid allele: %s", name));
    }
}
