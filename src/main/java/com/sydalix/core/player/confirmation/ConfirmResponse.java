/*
 * Lists the three answers to a player confirmation prompt, each with an integer code and a
 * predicate to test for it.
 */
package com.sydalix.core.player.confirmation;

public enum ConfirmResponse {
    /**
     * The codes are -1 for cancel, 0 for no and 1 for yes, and getValue exposes them.
     */
    CANCEL(-1),
    NO(0),
    YES(1);
    
    private final int value;
    
    ConfirmResponse(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isCancel() {
        return this == CANCEL;
    }

    public boolean isNo() {
        return this == NO;
    }

    public boolean isYes() {
        return this == YES;
    }
}
