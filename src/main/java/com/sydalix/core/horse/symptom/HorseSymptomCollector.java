/*
 * Merges symptom mappings from all providers into one list with a single HorseSymptom per symptom
 * id, keeping the highest percentage seen. Entries are gathered in a map keyed by id. Partial maps
 * from parallel streams are combined by the same rule, and the finisher copies the map's values
 * into a new list in HashMap order.
 */
package com.sydalix.core.horse.symptom;

import com.sydalix.core.illness.symptom.IllnessSymptomMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

public class HorseSymptomCollector implements Collector<IllnessSymptomMapping, Map<Integer, HorseSymptom>, List<HorseSymptom>> {

    @Override
    public Supplier<Map<Integer, HorseSymptom>> supplier() {
        return () -> new HashMap<>(0);
    }

    @Override
    public BiConsumer<Map<Integer, HorseSymptom>, IllnessSymptomMapping> accumulator() {
        return (map, symptom) -> {
            HorseSymptom existing = map.get(symptom.getSymptomId());

            // Replacement happens only on a strictly higher value; id 3 seen at 20 then 50 ends at
            // 50, and a tie keeps the first.
            if (existing == null || existing.getPercentage() < symptom.getEffectsPercentage()) {
                map.put(symptom.getSymptomId(), new HorseSymptom(symptom.getSymptom(), symptom.getEffectsPercentage()));
            }
        };
    }

    @Override
    public BinaryOperator<Map<Integer, HorseSymptom>> combiner() {
        return (map1, map2) -> {
            // On a tie s1 from map1 is kept, matching the accumulator's keep-first rule.
            map2.forEach((key, symptom) ->
                map1.merge(key, symptom, (s1, s2) -> s2.getPercentage() > s1.getPercentage() ? s2 : s1)
            );

            return map1;
        };
    }

    @Override
    public Function<Map<Integer, HorseSymptom>, List<HorseSymptom>> finisher() {
        return map -> new ArrayList<>(map.values());
    }

    @Override
    public Set<Characteristics> characteristics() {
        // With no characteristics declared, the finisher always runs and the collector is not
        // treated as concurrent.
        return Set.of();
    }
}
