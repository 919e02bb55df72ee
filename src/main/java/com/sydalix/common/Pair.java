package com.sydalix.common;

/**
 * Tuple of two values.
 *
 * @param value1    First value.
 * @param value2    Second value.
 * @param <T>       Type of the values.
 */
public record Pair<T>(T value1, T value2) { }
