/*
 * Read-only snapshot of a fitted bit: its id, its name, and its effectiveness expressed on a 0–100
 * scale.
 */
package com.sydalix.core.horse.bit;

public record BitInformation(
        int id,
        String name,
        double conditionPercentage) {
}
