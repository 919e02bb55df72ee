// Stand-in for the game host (DataFixerUpper): only what the mod calls, written from its callers.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** A field (or the whole record) of O, read from the record's map. */
public final class RecordCodecBuilder<O, F> {
    private final Function<Map<String, ?>, DataResult<F>> decoder;

    public RecordCodecBuilder(Function<Map<String, ?>, DataResult<F>> decoder) { this.decoder = decoder; }

    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return input -> input instanceof Map<?, ?> map ? record.decoder.apply((Map<String, ?>) map) : DataResult.error("Not a map: " + input, null);
    }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) { return new P1<>(t1); }
        public <A> A stable(A a) { return a; }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> t2) { return new P2<>(t1, t2); }
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<T1, R> function) {
            return new RecordCodecBuilder<>(map -> {
                DataResult<T1> a = t1.decoder.apply(map);
                return a.isError() ? DataResult.error(a.message(), null) : DataResult.success(function.apply(a.value()));
            });
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, BiFunction<T1, T2, R> function) {
            return new RecordCodecBuilder<>(map -> {
                DataResult<T1> a = t1.decoder.apply(map);
                // Decoding stops at the first failing field and keeps no partial value.
                // DataFixerUpper's record codecs still decode the other fields and join all their
                // error messages.
                if (a.isError()) return DataResult.error(a.message(), null);
                DataResult<T2> b = t2.decoder.apply(map);
                return b.isError() ? DataResult.error(b.message(), null) : DataResult.success(function.apply(a.value(), b.value()));
            });
        }
    }
}
