/*
 * Adds a cancelled flag that the bus returns from post and that stops delivery to handlers not
 * opted in.
 */
package com.sydalix.base.eventbus;

/**
 * A cancellable {@link ECEvent}.
 */
public abstract class ECCancellableEvent extends ECEvent {

    private boolean cancelled = false;

    public final boolean isCancelled() {
        return cancelled;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
