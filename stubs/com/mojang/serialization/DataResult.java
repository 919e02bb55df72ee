// Stand-in for the game host (DataFixerUpper): only what the mod calls, written from its callers.
package com.mojang.serialization;

/** A decoded value, or an error message with the partial value. */
public record DataResult<R>(R value, String message) {
    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }
    public static <R> DataResult<R> error(String message, R partialResult) { return new DataResult<>(partialResult, message); }
    public boolean isError() { return message != null; }
}
