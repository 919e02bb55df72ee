// Stand-in for the game host (DataFixerUpper): only what the mod calls, written from its callers.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.function.Function;

/** One or more fields read from a record's map. */
public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(Map<String, ?> input);

    /**
     * The getter is ignored; DataFixerUpper uses it for encoding.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this::decode); }
}
