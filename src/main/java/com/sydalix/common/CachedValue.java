/*
 * Lazily loads a value from a supplier and reloads it once it is judged expired. Expiry can come
 * from a maximum age, a free-standing predicate, a predicate on the time since the last update, or
 * an explicit expire call. The public methods synchronize on the instance, so a reload runs at
 * most once at a time. Callers build instances through the constructors or through
 * build(...).complete().
 */
package com.sydalix.common;

import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.function.Function;
import java.util.function.Supplier;

public class CachedValue<T> {

    private final Supplier<T> valueSupplier;
    private final Duration maximumAge;
    private final Supplier<Boolean> isExpired;
    private final Function<Duration, Boolean> isExpiredBasedOnDuration;

    /**
     * lastUpdate == null marks the value as never loaded or explicitly expired. The next get then
     * always reloads.
     */
    private T value = null;
    private Long lastUpdate = null;

    private CachedValue(
            Supplier<T> valueSupplier,
            Duration maximumAge,
            Supplier<Boolean> isExpired,
            Function<Duration, Boolean> isExpiredBasedOnDuration
    ) {
        this.valueSupplier = valueSupplier;
        this.maximumAge = maximumAge;
        this.isExpired = isExpired;
        this.isExpiredBasedOnDuration = isExpiredBasedOnDuration;
    }

    public CachedValue(Supplier<T> valueSupplier, Duration maximumAge) {
        // The two predicates here never report expiry, so only maximumAge or expire() can trigger
        // a reload.
        this(valueSupplier, maximumAge, () -> false, d -> false);
    }

    public CachedValue(Supplier<T> valueSupplier, Integer maximumSecondsAge) {
        // A null seconds value means there is no age limit, so the value loads on the first get
        // and stays until expire() is called.
        this(valueSupplier, maximumSecondsAge == null ? null : Duration.ofSeconds(maximumSecondsAge));
    }

    public CachedValue(Supplier<T> valueSupplier) {
        this(valueSupplier, (Duration)null);
    }

    /**
     * Checks expiry and reloads under the same lock, so concurrent callers wait for a single
     * supplier call. A null result is cached like any other value, because set still records
     * lastUpdate.
     */
    public synchronized T get() {
        if (isExpired()) {
            set(valueSupplier.get());
        }
        return value;
    }

    /**
     * Also usable by callers to push a value in directly; this restarts the age clock.
     */
    public synchronized void set(T value) {
        this.value = value;
        this.lastUpdate = System.currentTimeMillis();
    }

    /**
     * Keeps the old value but forces the next get to call the supplier.
     */
    public synchronized void expire() {
        this.lastUpdate = null;
    }

    /**
     * The null check comes first and short-circuits, so durationSince and millisSince never
     * receive null. Age uses a strict >. With a 10 s maximum, a read at exactly 10,000 ms keeps
     * the value, while one at 10,001 ms reloads it.
     */
    private boolean isExpired() {
        return this.lastUpdate == null ||
                this.isExpired.get() ||
                this.isExpiredBasedOnDuration.apply(DateUtils.durationSince(this.lastUpdate)) ||
                (this.maximumAge != null && DateUtils.millisSince(this.lastUpdate) > this.maximumAge.toMillis());
    }

    public static <T> Builder<T> build(Supplier<T> valueSupplier) {
        return new Builder<>(valueSupplier);
    }

    /**
     * The defaults match the public constructors: no maximum age, and predicates that never
     * expire.
     */
    public static class Builder<T> {
        private final Supplier<T> valueSupplier;
        private Duration maximumAge = null;
        private Supplier<Boolean> isExpired = () -> false;
        private Function<Duration, Boolean> isExpiredBasedOnDuration = d -> false;

        private Builder(Supplier<T> valueSupplier) {
            this.valueSupplier = valueSupplier;
        }

        public Builder<T> maximumAge(Duration maximumAge) {
            this.maximumAge = maximumAge;
            return this;
        }

        public Builder<T> isExpired(Supplier<Boolean> isExpired) {
            this.isExpired = isExpired;
            return this;
        }

        public Builder<T> isExpiredBasedOnAge(Function<Duration, Boolean> isExpired) {
            this.isExpiredBasedOnDuration = isExpired;
            return this;
        }

        /**
         * The supplier is read on every expiry check, so the limit can change at runtime. The
         * value counts as expired once its age exceeds the supplied duration. This replaces any
         * predicate set through isExpiredBasedOnAge.
         */
        public Builder<T> expiredIfOlderThanDuration(Supplier<Duration> durationSupplier) {
            return isExpiredBasedOnAge(d -> durationSupplier.get().toMillis() < d.toMillis());
        }

        /**
         * Can be called more than once; each call creates an independent cache with its own empty
         * state.
         */
        public CachedValue<T> complete() {
            return new CachedValue<>(this.valueSupplier, maximumAge, isExpired, isExpiredBasedOnDuration);
        }
    }
}
