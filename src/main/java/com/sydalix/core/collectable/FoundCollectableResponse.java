/*
 * Outcome of an accepted find, holding the name of the group it completed, or null.
 */
package com.sydalix.core.collectable;

public record FoundCollectableResponse(String completedGroup) {

    public boolean wasGroupCompleted() {
        return completedGroup != null;
    }

    public static FoundCollectableResponse create(String completedGroup) {
        return new FoundCollectableResponse(completedGroup);
    }
}
