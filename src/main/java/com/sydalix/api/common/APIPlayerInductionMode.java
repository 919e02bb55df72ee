/*
 * Reads and sets whether a player's induction is complete.
 */
package com.sydalix.api.common;

public interface APIPlayerInductionMode {
    boolean isComplete();
    void setComplete(boolean complete);
}
