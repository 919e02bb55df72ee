// Stand-in for the game host (DataFixerUpper): only what the mod calls, written from its callers.
package com.mojang.serialization;

import java.util.function.Function;

/** Decodes a value from plain Java data: a map of field name to value for records. */
@FunctionalInterface
public interface Codec<A> {
    /**
     * Takes plain Java data, unlike DataFixerUpper, which decodes through a DynamicOps.
     */
    DataResult<A> decode(Object input);

    @SuppressWarnings("unchecked")
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return input -> {
            DataResult<A> r = decode(input);
            return r.isError() ? DataResult.error(r.message(), null) : (DataResult<S>) to.apply(r.value());
        };
    }

    default Codec<A> stable() { return this; }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override public DataResult<A> decode(java.util.Map<String, ?> input) {
                if (!input.containsKey(name)) return DataResult.error("No key " + name + " in " + input, null);
                return Codec.this.decode(input.get(name));
            }
        };
    }
}
