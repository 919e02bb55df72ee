/*
 * Display row for one inspection: its id, the days since it took place, whether it passed, and its
 * notes.
 */
package com.sydalix.core.business;

public record BusinessInspectionItem(int id, int daysSince, boolean passed, String notes) {
}
