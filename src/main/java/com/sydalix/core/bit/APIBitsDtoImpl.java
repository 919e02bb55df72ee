/*
 * Presents the horse bits as a map from identifier to APIBitDto. Every call queries
 * HorseBitRepository directly rather than keeping its own copy. Lookups accept either a String
 * identifier or an Integer ID, and every read wraps the bit in a new DTO through
 * HorseBitTransformer.
 */
package com.sydalix.core.bit;

import com.sydalix.api.common.APIBitDto;
import com.sydalix.api.common.APIBitsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class APIBitsDtoImpl extends MapAdapter<String, APIBitDto> implements APIBitsDto {

    /**
     * Static, so the static EntrySetIterator below can read these services without an enclosing
     * instance.
     */
    @Service
    private static HorseBitRepository horseBitRepository;

    @Service
    private static HorseBitTransformer horseBitTransformer;

    @Override
    public int size() {
        return horseBitRepository.getTotalSize();
    }

    @Override
    public APIBitDto get(Object key) {
        Optional<HorseBit> bit = findByKey(key);
        return bit.map(horseBitTransformer::toApiDto).orElse(null);
    }

    @Override
    public boolean containsKey(Object key) {
        return findByKey(key).isPresent();
    }

    /**
     * Integer keys go to the primary ID lookup and String keys go to the identifier index. Any
     * other type, including null, throws, so containsKey(3L) fails rather than returning false.
     */
    private Optional<HorseBit> findByKey(Object key) {
        if (key instanceof String identifier) {
            return horseBitRepository.findByIdentifier(identifier);
        } else if (key instanceof Integer id) {
            return horseBitRepository.findByKeyIfExists(id);
        }

        throw new IllegalArgumentException("Invalid key provided");
    }

    @Override
    public Set<Map.Entry<String, APIBitDto>> entrySet() {
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Map.Entry<String, APIBitDto>> {

        @Override
        public Iterator<Map.Entry<String, APIBitDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return APIBitsDtoImpl.this.size();
        }

        /**
         * Each call to next wraps the repository's next bit. Map.entry rejects null, so a bit with
         * a null identifier makes next throw NullPointerException.
         */
        static final class EntrySetIterator implements Iterator<Map.Entry<String, APIBitDto>> {

            private final Iterator<HorseBit> iterator = horseBitRepository.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Map.Entry<String, APIBitDto> next() {
                HorseBit next = iterator.next();
                APIBitDto dto = horseBitTransformer.toApiDto(next);
                return Map.entry(next.getIdentifier(), dto);
            }
        }
    }

}
