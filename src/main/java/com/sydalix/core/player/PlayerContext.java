/*
 * Holds the current thread's player in a ThreadLocal so that deeper code can fetch it statically.
 * Call set() before that work and clear() after it.
 */
package com.sydalix.core.player;

import java.util.Optional;

public class PlayerContext {
    protected static final ThreadLocal<PlayerContext> contextLocal = new ThreadLocal<>();
    private final ECPlayer player;

    protected PlayerContext(final ECPlayer player) {
        this.player = player;
    }

    public static ECPlayer getPlayer() {
        return require().player;
    }

    public static PlayerContext require() {
        // Throws NoSuchElementException when set() has not run on this thread, or when clear() has
        // already run.
        return get().orElseThrow();
    }

    public static Optional<PlayerContext> get() {
        PlayerContext context = contextLocal.get();
        return Optional.ofNullable(context);
    }

    public static void set(final ECPlayer player) {
        contextLocal.set(new PlayerContext(player));
    }

    public static void clear() {
        contextLocal.remove();
    }
}
