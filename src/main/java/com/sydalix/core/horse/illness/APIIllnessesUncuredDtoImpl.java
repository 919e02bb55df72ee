/*
 * Exposes a horse's uncured illness records as a read-only map keyed by illness, built on the list
 * passed in. Lookups by get and containsKey turn the key into an Illness through the repository or
 * the DTO, then scan the list for the first record of that illness. Iteration goes through
 * EntrySet, which walks the same list and builds a fresh illness DTO and record view for each
 * entry; every mutating set operation throws.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.api.common.APIHorseIllnessDto;
import com.sydalix.api.common.APIIllnessDto;
import com.sydalix.api.common.APIIllnessesUncuredDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.illness.APIIllnessDtoImpl;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessRepository;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class APIIllnessesUncuredDtoImpl extends MapAdapter<APIIllnessDto, APIHorseIllnessDto> implements APIIllnessesUncuredDto {

    /**
     * Not reloaded by this class, so the map reflects the records it was given, and size follows
     * this list.
     */
    private final List<IllnessHorse> uncured;

    @Service
    private static IllnessRepository illnessRepository;

    public APIIllnessesUncuredDtoImpl(final List<IllnessHorse> uncured) {
        this.uncured = uncured;
    }

    @Override
    public APIHorseIllnessDto get(final Object key) {
        final Illness illness = getFromKey(key);

        // If the same illness had two uncured records, only the first in list order is returned.
        return uncured.stream()
                .filter(i -> i.getIllness().equals(illness))
                .map(i -> new APIHorseIllnessDtoImpl(i))
                .findFirst()
                .orElse(null);
    }

    @Override
    public boolean containsKey(final Object key) {
        final Illness illness = getFromKey(key);

        return uncured.stream()
                .anyMatch(i -> i.getIllness().equals(illness));
    }

    /**
     * Keys may be an illness identifier string, an integer key or an APIIllnessDtoImpl; any other
     * type, including other APIIllnessDto implementations, throws IllegalArgumentException, so
     * containsKey throws rather than returning false. An unknown string identifier throws
     * NoSuchElementException from orElseThrow.
     */
    private Illness getFromKey(final Object key) {
        if (key instanceof final String identifier) {
            return illnessRepository.findByIdentifier(identifier).orElseThrow();
        } else if (key instanceof final Integer id) {
            return illnessRepository.findByKey(id);
        } else if (key instanceof final APIIllnessDtoImpl apiIllnessDto) {
            return apiIllnessDto.getIllness();
        }

        throw new IllegalArgumentException("Invalid key provided");
    }

    @Override
    public int size() {
        return uncured.size();
    }

    @Override
    public Set<Map.Entry<APIIllnessDto, APIHorseIllnessDto>> entrySet() {
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Map.Entry<APIIllnessDto, APIHorseIllnessDto>> {

        @Override
        public boolean contains(final Object o) {
            // An entry counts only if its key resolves and the view found for it equals the
            // entry's value; a key of an unsupported type makes this throw through get.
            if (o instanceof final Map.Entry<?,?> mapEntry) {
                final Object key = mapEntry.getKey();
                final var currentEntry = get(key);
                return currentEntry != null && currentEntry.equals(mapEntry.getValue());
            }

            return false;
        }

        @Override
        public boolean add(final Map.Entry<APIIllnessDto, APIHorseIllnessDto> entry) {
            throw new UnsupportedOperationException("Cannot add an uncured illness to a horse this way");
        }

        @Override
        public boolean remove(final Object o) {
            throw new UnsupportedOperationException("Cannot remove an uncured illness from a horse this way");
        }

        @Override
        public boolean removeAll(final Collection<?> c) {
            throw new UnsupportedOperationException("Cannot remove an uncured illness from a horse this way");
        }

        @Override
        public void clear() {
            throw new UnsupportedOperationException("Cannot clear a horses uncured illnesses");
        }

        @Override
        public Iterator<Map.Entry<APIIllnessDto, APIHorseIllnessDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return uncured.size();
        }

        final class EntrySetIterator implements Iterator<Map.Entry<APIIllnessDto, APIHorseIllnessDto>> {

            /**
             * Walks the uncured list directly; remove is not overridden, so the Iterator default
             * throws UnsupportedOperationException.
             */
            private final Iterator<IllnessHorse> iterator = uncured.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Map.Entry<APIIllnessDto, APIHorseIllnessDto> next() {
                final IllnessHorse next = iterator.next();

                final APIHorseIllnessDtoImpl dto = new APIHorseIllnessDtoImpl(next);
                return Map.entry(dto.getIllness(), dto);
            }
        }

    }
}
