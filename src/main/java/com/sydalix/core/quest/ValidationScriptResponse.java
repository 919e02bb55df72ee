/*
 * Result of a validation script: a validity flag plus a message, with invalid() negating the flag.
 */
package com.sydalix.core.quest;

public record ValidationScriptResponse(boolean valid, String message) {
    public boolean invalid() {
        return !valid;
    }
}
