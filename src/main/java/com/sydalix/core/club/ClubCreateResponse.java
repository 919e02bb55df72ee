/*
 * Result of a club creation: the stored club, plus the fee and the new balance as formatted
 * strings.
 */
package com.sydalix.core.club;

public record ClubCreateResponse(Club club,
                                 String cost,
                                 String newBalance) {
}
