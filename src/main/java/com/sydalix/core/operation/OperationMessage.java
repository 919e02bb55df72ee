/*
 * Holds one immutable message text with two flags, set once in the constructor, that say whether
 * the performing player, the horse's owner, both or neither should see it.
 */
package com.sydalix.core.operation;

/**
 * Container for operation messages
 */
public class OperationMessage {

    private final String message;
    private final boolean showToPlayer;
    private final boolean showToOwner;

    public OperationMessage(String message, boolean showToPlayer, boolean showToOwner) {
        this.message = message;
        this.showToPlayer = showToPlayer;
        this.showToOwner = showToOwner;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShowToPlayer() {
        return showToPlayer;
    }

    public boolean isShowToOwner() {
        return showToOwner;
    }

}
