/*
 * Presents a horse's active symptoms to the API as a read-only map keyed by illness-symptom DTO.
 * size and entry iteration use a list fetched once from the accessor and cached on first use. get
 * and containsKey ask the accessor afresh for the highest percentage of one symptom and ignore
 * that cache. Keys may be a symptom DTO, a string identifier or an integer id.
 */
package com.sydalix.core.horse.symptom;

import com.sydalix.api.common.APIHorseSymptomDto;
import com.sydalix.api.common.APIHorseSymptomsDto;
import com.sydalix.api.common.APIIllnessSymptomDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.illness.symptom.APIIllnessSymptomDtoImpl;
import com.sydalix.core.illness.symptom.IllnessSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptomRepository;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.OptionalDouble;
import java.util.Set;

public class APIHorseSymptomsDtoImpl extends MapAdapter<APIIllnessSymptomDto, APIHorseSymptomDto> implements APIHorseSymptomsDto {

    private final HorseSymptomAccessor horseSymptomAccessor;
    /**
     * Stays null until size or entrySet first runs, then is reused for this object's lifetime, so
     * later symptom changes do not show in size or iteration.
     */
    private List<HorseSymptom> symptoms = null;

    @Service
    private static IllnessSymptomRepository illnessSymptomRepository;

    public APIHorseSymptomsDtoImpl(HorseSymptomAccessor horseSymptomAccessor) {
        this.horseSymptomAccessor = horseSymptomAccessor;
    }

    @Override
    public int size() {
        return ensureLoaded().size();
    }

    @Override
    public APIHorseSymptomDto get(Object key) {
        IllnessSymptom symptom = getFromKey(key);

        OptionalDouble percentage = horseSymptomAccessor.getSymptomPercentage(symptom);

        if (percentage.isPresent()) {
            return new APIHorseSymptomDtoImpl(new HorseSymptom(symptom, percentage.getAsDouble()));
        }

        // A symptom with no percentage from any provider yields null, as Map.get does for a
        // missing key.
        return null;
    }

    @Override
    public boolean containsKey(Object key) {
        IllnessSymptom symptom = getFromKey(key);

        return horseSymptomAccessor.getSymptomPercentage(symptom).isPresent();
    }

    private IllnessSymptom getFromKey(Object key) {
        // Any other key type throws IllegalArgumentException instead of being treated as absent,
        // so containsKey can throw. An unknown string identifier ends in NoSuchElementException
        // from orElseThrow.
        if (key instanceof APIIllnessSymptomDtoImpl apiIllnessSymptomDto) {
            return apiIllnessSymptomDto.getIllnessSymptom();
        } else if (key instanceof String identifier) {
            return illnessSymptomRepository.findByIdentifier(identifier).orElseThrow();
        } else if (key instanceof Integer id) {
            return illnessSymptomRepository.findByKey(id);
        } else {
            throw new IllegalArgumentException("Invalid key provided");
        }
    }

    private List<HorseSymptom> ensureLoaded() {
        if (symptoms == null) {
            symptoms = horseSymptomAccessor.getActive();
        }

        return symptoms;
    }

    @Override
    public Set<Entry<APIIllnessSymptomDto, APIHorseSymptomDto>> entrySet() {
        // Loading here lets the iterator read the symptoms field directly without a null check.
        ensureLoaded();

        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Entry<APIIllnessSymptomDto, APIHorseSymptomDto>> {

        @Override
        public Iterator<Entry<APIIllnessSymptomDto, APIHorseSymptomDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return APIHorseSymptomsDtoImpl.this.size();
        }

        final class EntrySetIterator implements Iterator<Entry<APIIllnessSymptomDto, APIHorseSymptomDto>> {

            private int currentIndex = 0;

            @Override
            public boolean hasNext() {
                // size() resolves to the outer map's size, which is the cached list's length.
                return size() > currentIndex;
            }

            @Override
            public Entry<APIIllnessSymptomDto, APIHorseSymptomDto> next() {
                if (hasNext()) {
                    // The post-increment returns the current element and advances; the entry key
                    // is the DTO's own symptom wrapper.
                    HorseSymptom symptom = symptoms.get(currentIndex++);
                    APIHorseSymptomDtoImpl dto = new APIHorseSymptomDtoImpl(symptom);

                    // Map.entry is immutable, so setValue on an entry throws
                    // UnsupportedOperationException.
                    return Map.entry(dto.getSymptom(), dto);
                }

                // Called past the end, next throws, as the Iterator contract requires.
                throw new NoSuchElementException();
            }
        }
    }
}
