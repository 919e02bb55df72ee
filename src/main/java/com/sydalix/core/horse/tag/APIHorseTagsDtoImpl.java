/*
 * Presents every known tag as a map entry for one horse, keyed by tag name, with values that are
 * live APIHorseTagValueDtoImpl views over HorseTagsAccessor. The tag list is read from
 * TagRepository once, at construction, and drives size and iteration. get builds a view for any
 * key, listed or not, and the comparison helpers look up each named tag through get and require
 * every entry to pass.
 */
package com.sydalix.core.horse.tag;

import com.sydalix.api.common.APIHorseTagValueDto;
import com.sydalix.api.common.APIHorseTagsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.tag.Tag;
import com.sydalix.core.tag.TagRepository;

import groovy.lang.Range;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class APIHorseTagsDtoImpl extends MapAdapter<String, APIHorseTagValueDto> implements APIHorseTagsDto {
    private final HorseTagsAccessor horseTagsAccessor;
    private final List<Tag> tags;

    /**
     * Static and injected, so it must already be set before any instance is built, because the
     * constructor reads it.
     */
    @Service
    private static TagRepository tagRepository;

    public APIHorseTagsDtoImpl(HorseTagsAccessor horseTagsAccessor) {
        this.horseTagsAccessor = horseTagsAccessor;
        tags = tagRepository.findAll();
    }

    @Override
    public int size() {
        return tags.size();
    }

    @Override
    public APIHorseTagValueDto get(Object key) {
        // Never checks the key against the tag list; the key's string form is resolved by name
        // only when the view is read or written.
        return new APIHorseTagValueDtoImpl(key.toString(), horseTagsAccessor);
    }

    @Override
    public APIHorseTagValueDto put(String key, APIHorseTagValueDto value) {
        horseTagsAccessor.setValueForTag(key, value.getValue());
        return new APIHorseTagValueDtoImpl(key, horseTagsAccessor);
    }

    @Override
    public boolean greaterThan(Map<String, Double> values) {
        // An empty map yields true because allMatch holds vacuously; the comparison is strict, so
        // a stored 5.0 fails a bound of 5.0.
        return values.entrySet().stream().allMatch(e -> get(e.getKey()).getValue() > e.getValue());
    }

    @Override
    public boolean lessThan(Map<String, Double> values) {
        return values.entrySet().stream().allMatch(e -> get(e.getKey()).getValue() < e.getValue());
    }

    @Override
    public boolean matches(Map<String, Range<Double>> values) {
        return values.entrySet().stream().allMatch(e -> e.getValue().containsWithinBounds(get(e.getKey()).getValue()));
    }

    @Override
    public Set<Entry<String, APIHorseTagValueDto>> entrySet() {
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Entry<String, APIHorseTagValueDto>> {
        @Override
        public Iterator<Entry<String, APIHorseTagValueDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return tags.size();
        }

        final class EntrySetIterator implements Iterator<Entry<String, APIHorseTagValueDto>> {
            /**
             * Walks the tag snapshot taken at construction, not the values stored for the horse,
             * so tags without a stored value still appear and read as 0.
             */
            private final Iterator<Tag> iterator = tags.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Entry<String, APIHorseTagValueDto> next() {
                Tag next = iterator.next();

                APIHorseTagValueDtoImpl dto = new APIHorseTagValueDtoImpl(next.getName(), horseTagsAccessor);
                return Map.entry(next.getName(), dto);
            }
        }
    }
}
