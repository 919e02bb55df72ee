/*
 * Immutable id, name and description for one discipline menu entry.
 */
package com.sydalix.mod.horse.discipline;

public record HorseDisciplineInfo(int id, String name, String description) {
}
