/*
 * Presents every stored character profile as a map from identifier to DTO, backed directly by
 * CharacterProfileRepository. Nothing is cached: size goes to the repository's total, get looks
 * the key up through the identifier index, and iterating entrySet walks the repository's own
 * iterator. Each call wraps the profile it finds in a fresh APICharacterProfileDtoImpl.
 */
package com.sydalix.core.character;

import com.sydalix.api.common.APICharacterProfileDto;
import com.sydalix.api.common.APICharacterProfilesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class APICharacterProfilesDtoImpl extends MapAdapter<String, APICharacterProfileDto> implements APICharacterProfilesDto {

    /**
     * Static so the static nested EntrySet and its iterator can reach it without an outer
     * instance, and it must be injected before any method here runs.
     */
    @Service
    private static CharacterProfileRepository characterProfileRepository;

    @Override
    public int size() {
        return characterProfileRepository.getTotalSize();
    }

    @Override
    public APICharacterProfileDto get(Object key) {
        // The key is turned into a string, so an Integer 7 is looked up as "7". A null key throws
        // NullPointerException from toString.
        Optional<CharacterProfile> profile = characterProfileRepository.findByIdentifier(key.toString());
        // Follows the Map.get convention of returning null when no profile has that identifier.
        return profile.map(APICharacterProfileDtoImpl::new).orElse(null);
    }

    @Override
    public Set<Map.Entry<String, APICharacterProfileDto>> entrySet() {
        return new EntrySet();
    }

    static final class EntrySet extends AbstractSet<Map.Entry<String, APICharacterProfileDto>> {

        @Override
        public Iterator<Map.Entry<String, APICharacterProfileDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return characterProfileRepository.getTotalSize();
        }

        static final class EntrySetIterator implements Iterator<Map.Entry<String, APICharacterProfileDto>> {

            private final Iterator<CharacterProfile> iterator;

            public EntrySetIterator() {
                this.iterator = characterProfileRepository.iterator();
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Map.Entry<String, APICharacterProfileDto> next() {
                CharacterProfile next = iterator.next();
                final APICharacterProfileDtoImpl dto = new APICharacterProfileDtoImpl(next);
                // The entry key is the same identifier that get() looks up, so keys seen while
                // iterating can be fed back into get. Map.entry rejects nulls, so a profile with a
                // null identifier makes this throw NullPointerException.
                return Map.entry(dto.getIdentifier(), dto);
            }
        }
    }
}
