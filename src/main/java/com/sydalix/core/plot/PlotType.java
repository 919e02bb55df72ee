/*
 * Plot kinds, each tied to its ECLevel, with a reverse lookup from a level to its plot kind.
 */
package com.sydalix.core.plot;

import com.sydalix.common.ECLevel;
import lombok.Getter;

import java.util.Optional;

@Getter
public enum PlotType {

    GRID(ECLevel.PLOT_GRID),
    NATURAL(ECLevel.PLOT_NATURAL);

    private final ECLevel level;

    PlotType(ECLevel level) {
        this.level = level;
    }

    /**
     * Turns the empty result of getPlotTypeForLevel into an IllegalArgumentException that names
     * the level.
     */
    public static PlotType requirePlotTypeForLevel(ECLevel level) {
        return getPlotTypeForLevel(level)
                .orElseThrow(() -> new IllegalArgumentException(String.format("Not a plot level: %s", level.name())));
    }

    public static Optional<PlotType> getPlotTypeForLevel(ECLevel level) {
        // Maps the two plot levels back to their kinds, for example PLOT_NATURAL gives NATURAL;
        // any other level gives an empty Optional.
        return Optional.ofNullable(switch (level) {
            case PLOT_GRID -> GRID;
            case PLOT_NATURAL -> NATURAL;
            default -> null;
        });
    }
}
