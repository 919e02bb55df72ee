/*
 * Presents the loaded breeds as a map of API DTOs keyed by breed identifier, reading straight from
 * BreedRepository on each call instead of holding its own copy. Lookups accept either a String
 * identifier or an Integer id, and both are routed through findByKey. Iteration walks the
 * repository's full list and wraps each breed with BreedTransformer.
 */
package com.sydalix.core.breed;

import com.sydalix.api.common.APIBreedDto;
import com.sydalix.api.common.APIBreedsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Set;

public class APIBreedsDtoImpl extends MapAdapter<String, APIBreedDto> implements APIBreedsDto {

    /**
     * These fields are static, so the static EntrySetIterator can read them directly, and every
     * instance shares them.
     */
    @Service
    private static BreedRepository breedRepository;

    @Service
    private static BreedTransformer breedTransformer;

    @Override
    public int size() {
        // The size comes from the repository, not from counting the entries.
        return breedRepository.getTotalSize();
    }

    @Override
    public APIBreedDto get(Object key) {
        // A new DTO is built on every call, so two gets for the same key return distinct objects
        // that are still equal, because DTO equality follows the wrapped breed.
        var breed = findByKey(key);
        return breed.map(breedTransformer::toDto).orElse(null);
    }

    @Override
    public boolean containsKey(Object key) {
        // Any key other than a String or an Integer, null included, throws
        // IllegalArgumentException here instead of returning false.
        return findByKey(key).isPresent();
    }

    /**
     * Generic find method for both the breed id and the identifier
     *
     * @param key The breed id or identifier.
     * @return The optional breed corresponding to the parameter passed.
     */
    private Optional<Breed> findByKey(Object key) {

        // identifiers are of type String
        if (key instanceof String identifier) return breedRepository.findByIdentifier(identifier);

        // ids are Integer
        else if (key instanceof Integer id) return breedRepository.findByKeyIfExists(id);

        // other types not supported
        throw new IllegalArgumentException("Invalid key provided");
    }

    @Override
    public Set<Map.Entry<String, APIBreedDto>> entrySet() {
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Map.Entry<String, APIBreedDto>> {

        @Override
        public Iterator<Map.Entry<String, APIBreedDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return APIBreedsDtoImpl.this.size();
        }

        final static class EntrySetIterator implements Iterator<Map.Entry<String, APIBreedDto>> {

            private final Iterator<Breed> breedIterator;

            public EntrySetIterator() {
                // Takes the repository's findAll result once, when the iterator is built. Each
                // entry is keyed by the breed's identifier, not its numeric id, even though get
                // also accepts ids.
                this.breedIterator = breedRepository.findAll().iterator();
            }

            @Override
            public boolean hasNext() {
                return breedIterator.hasNext();
            }

            @Override
            public Map.Entry<String, APIBreedDto> next() {
                if (hasNext()) {
                    Breed breed = breedIterator.next();
                    APIBreedDto dto = breedTransformer.toDto(breed);
                    return Map.entry(breed.getIdentifier(), dto);
                }
                throw new NoSuchElementException();
            }
        }
    }
}
