/*
 * Presents the locations in DiscoverLocationRepository as a Map from identifier to API DTO without
 * copying them: size, lookups and iteration all go to the shared static repository on each call.
 * Lookups and iteration wrap each DiscoverLocation in a new APIDiscoverLocationDtoImpl, so two get
 * calls for one key return equal but distinct objects. The remaining Map behaviour comes from
 * MapAdapter.
 */
package com.sydalix.core.discoverlocation;

import com.sydalix.api.common.APIDiscoverLocationDto;
import com.sydalix.api.common.APIDiscoverLocationsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;

public class APIDiscoverLocationsDtoImpl extends MapAdapter<String, APIDiscoverLocationDto> implements APIDiscoverLocationsDto {
    @Service
    private static DiscoverLocationRepository discoverLocationRepository;

    @Override
    public int size() {
        return discoverLocationRepository.getTotalSize();
    }

    @Override
    public APIDiscoverLocationDto get(Object key) {
        // A miss becomes null, as Map.get expects, rather than an empty Optional.
        final Optional<DiscoverLocation> location = this.getFromKey(key);
        return location.map(APIDiscoverLocationDtoImpl::new).orElse(null);
    }

    @Override
    public boolean containsKey(Object key) {
        // Takes the same key kinds as get, so containsKey(5) can be true even though entry keys
        // are identifier strings.
        return this.getFromKey(key).isPresent();
    }

    // Keys may be either the location identifier or its numeric id
    private Optional<DiscoverLocation> getFromKey(Object key) {
        // A String is looked up in the identifier index, and an Integer by numeric id with a null
        // result turned into empty. Any other type, including null because instanceof is false for
        // null, throws IllegalArgumentException.
        if (key instanceof String identifier) {
            return discoverLocationRepository.findByIdentifier(identifier);
        }
        else if (key instanceof Integer id) {
            return Optional.ofNullable(discoverLocationRepository.findByKey(id));
        }
        throw new IllegalArgumentException("Invalid key provided");
    }

    @Override
    public Set<Map.Entry<String, APIDiscoverLocationDto>> entrySet() {
        // A new view is built on each call; it holds no entries of its own.
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Map.Entry<String, APIDiscoverLocationDto>> {

        @Override
        public Iterator<Map.Entry<String, APIDiscoverLocationDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return APIDiscoverLocationsDtoImpl.this.size();
        }

        /**
         * Each iterator opens its own repository iterator when created and walks it, pairing each
         * location's identifier with a new DTO.
         */
        static final class EntrySetIterator implements Iterator<Map.Entry<String, APIDiscoverLocationDto>> {

            private final Iterator<DiscoverLocation> discoverLocationIterator = discoverLocationRepository.iterator();

            @Override
            public boolean hasNext() {
                return discoverLocationIterator.hasNext();
            }

            @Override
            public Map.Entry<String, APIDiscoverLocationDto> next() {
                // Checking hasNext first turns exhaustion into NoSuchElementException, as the
                // Iterator contract requires.
                if (hasNext()) {
                    final DiscoverLocation location = this.discoverLocationIterator.next();
                    final APIDiscoverLocationDto dto = new APIDiscoverLocationDtoImpl(location);
                    return Map.entry(location.getIdentifier(), dto);
                }
                else {
                    throw new NoSuchElementException();
                }
            }
        }
    }
}
