/*
 * Factory methods for collectors: one sums mapped numbers, and the others fold a stream of
 * percentages or factors into a starting base value.
 */
package com.sydalix.common.collector;

import com.sydalix.common.util.PercentageUtils;

import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public class ECCollectors
{
    /**
     * Sums mapped values; see MappedSumCollector for the result type.
     */
    public static <T, R extends Number> MappedSumCollector<T, R> toMappedSum(Function<T, R> function)
    {
        return new MappedSumCollector<>(function);
    }
    
    public static Collector<Double, ?, Double> toCombinedDoublePercentage()
    {
        return toCombinedDoublePercentage(100D);
    }
    
    public static Collector<Double, ?, Double> toCombinedDoublePercentage(double base)
    {
        // Folds each element into the running value with PercentageUtils.of, starting from base;
        // an empty stream yields the base itself.
        return Collectors.reducing(base, PercentageUtils::of);
    }
    
    public static Collector<Float, ?, Float> toCombinedFloatPercentage()
    {
        return toCombinedFloatPercentage(1F);
    }
    
    public static Collector<Float, ?, Float> toCombinedFloatPercentage(float base)
    {
        // Multiplies the base by each factor in turn, e.g. base 1 with 0.5 and 0.8 gives 0.4; an
        // empty stream gives the base.
        return Collectors.reducing(base, (v, p) -> v * p);
    }
    
    private ECCollectors() { }
}
