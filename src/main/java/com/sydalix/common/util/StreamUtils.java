package com.sydalix.common.util;

import java.util.function.Function;
import java.util.stream.Stream;

public class StreamUtils {

    /**
     * <summary>Flattens a few streams down into a single one.</summary>
     * <param name="streams">The streams to join.</param>
     * @param <T> The type to use for the stream.
     * @return The stream.
     */
    @SafeVarargs
    public static <T> Stream<T> joinStreams(Stream<? extends T>... streams) {
        // Streams are concatenated lazily in argument order. A null stream element is skipped by
        // flatMap.
        return Stream.of(streams)
                .flatMap(Function.identity());
    }

    private StreamUtils() {
        // This should not be initialised.
    }

}
