package com.sydalix.common.collector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

/**
 * Adds numbers together.
 * 
 * Type T: Type of objects to map.
 * Type R: Type of numbers to be added together. Must be a subclass of Number.
 */
public class MappedSumCollector<T, R extends Number> implements Collector<T, List<R>, R>
{
    private final Function<T, R> mapper;
    
    /**
     * 
     * @param mapper Maps a T type object to an R type number
     */
    public MappedSumCollector(Function<T, R> mapper)
    {
        this.mapper = mapper;
    }
    
    @Override
    public Supplier<List<R>> supplier()
    {
        return () -> new ArrayList<>(0);
    }

    @Override
    public BiConsumer<List<R>, T> accumulator()
    {
        return (numbers, item) ->
        {
            final R number = mapper.apply(item);
            numbers.add(number);
        };
    }

    @Override
    public BinaryOperator<List<R>> combiner()
    {
        return (left, right) ->
        {
            left.addAll(right);
            
            return left;
        };
    }

    @Override
    public Function<List<R>, R> finisher()
    {
        // The total has the runtime type of the numbers when they all share one of Integer, Long,
        // Short, Byte or Float; otherwise it is a Double. An empty stream gives 0.0.
        return numbers ->
        {
            double total = 0;
            long integralTotal = 0;
            Class<?> type = numbers.isEmpty() ? Double.class : numbers.get(0).getClass();
            
            for (R number : numbers)
            {
                total = number.doubleValue() + total;
                integralTotal = number.longValue() + integralTotal;
                
                if (number.getClass() != type)
                {
                    type = Double.class;
                }
            }
            
            final Number result;
            
            if (type == Integer.class)
            {
                result = (int) integralTotal;
            }
            else if (type == Long.class)
            {
                result = integralTotal;
            }
            else if (type == Short.class)
            {
                result = (short) integralTotal;
            }
            else if (type == Byte.class)
            {
                result = (byte) integralTotal;
            }
            else if (type == Float.class)
            {
                result = (float) total;
            }
            else
            {
                result = total;
            }
            
            return (R) result;
        };
    }

    /**
     * No characteristics are declared, so the finisher always runs and parallel streams merge
     * lists through the combiner.
     */
    @Override
    public Set<Characteristics> characteristics()
    {
        return Set.of();
    }
}
