/*
 * Minimal view of a job rank carrying only its id and name.
 */
package com.sydalix.core.job.jobrank;

public record JobRankSimple(int id, String name) {
}
