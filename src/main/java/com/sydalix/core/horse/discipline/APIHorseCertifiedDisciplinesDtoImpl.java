/*
 * Presents a list of Discipline objects as a map keyed by discipline identifier. Each value is
 * converted to an APIDisciplineDto through the shared DisciplineTransformer only when it is looked
 * up or iterated. Lookups scan the list linearly and accept several key types. Iteration goes
 * through an EntrySet whose iterator walks the same list, which is held by reference, so every
 * call sees the list as it stands then.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.api.common.APIDisciplineDto;
import com.sydalix.api.common.APIHorseCertifiedDisciplinesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.discipline.APIDisciplineDtoImpl;
import com.sydalix.core.discipline.Discipline;
import com.sydalix.core.discipline.DisciplineTransformer;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class APIHorseCertifiedDisciplinesDtoImpl extends MapAdapter<String, APIDisciplineDto> implements APIHorseCertifiedDisciplinesDto {

    private final List<Discipline> disciplines;

    public APIHorseCertifiedDisciplinesDtoImpl(List<Discipline> disciplines) {
        this.disciplines = disciplines;
    }

    @Override
    public int size() {
        return disciplines.size();
    }

    @Override
    public APIDisciplineDto get(Object key) {
        Optional<Discipline> discipline = findByKey(key);
        // A key with no matching discipline yields null, as Map.get does for an absent key.
        return discipline.map(disciplineTransformer::toDto).orElse(null);
    }

    @Override
    public boolean containsKey(Object key) {
        return findByKey(key).isPresent();
    }

    /**
     * Keys may be a String identifier, an Integer id or an APIDisciplineDtoImpl. For example,
     * get(3) matches a discipline whose getId() is 3, while get("3") compares identifiers instead.
     * Any other type, null included, throws IllegalArgumentException rather than reporting the key
     * as absent.
     */
    private Optional<Discipline> findByKey(Object key) {
        Predicate<Discipline> predicate;
        if (key instanceof String identifier) {
            predicate = d -> d.getIdentifier().equals(identifier);
        } else if (key instanceof Integer id) {
            predicate = d -> d.getId() == id;
        } else if (key instanceof APIDisciplineDtoImpl disciplineDto) {
            // A DTO key is matched against this list by its discipline's identifier.
            String dtoIdentifier = disciplineDto.getDiscipline().getIdentifier();
            predicate = d -> d.getIdentifier().equals(dtoIdentifier);
        } else {
            throw new IllegalArgumentException("Invalid key provided");
        }

        // Because of findFirst, when several disciplines share an identifier or id, only the
        // earliest one in the list is found.
        return disciplines.stream()
                .filter(predicate)
                .findFirst();
    }

    public Set<Map.Entry<String, APIDisciplineDto>> entrySet() {
        return new EntrySet();
    }

    /**
     * Entry set backed by the discipline list; its size always equals the map's size, and its
     * entries are built one at a time as the iterator advances.
     */
    final class EntrySet extends AbstractSet<Map.Entry<String, APIDisciplineDto>> {
        public Iterator<Map.Entry<String, APIDisciplineDto>> iterator() {
            return new EntrySetIterator();
        }

        public int size() {
            return disciplines.size();
        }

        final class EntrySetIterator implements Iterator<Map.Entry<String, APIDisciplineDto>> {

            private final Iterator<Discipline> iterator = disciplines.iterator();

            public boolean hasNext() {
                return iterator.hasNext();
            }

            /**
             * Each step builds a fresh DTO and an unmodifiable Map.entry keyed by identifier, so
             * setValue is unsupported. Map.entry rejects null, so a null identifier or a null DTO
             * makes next throw.
             */
            public Map.Entry<String, APIDisciplineDto> next() {
                Discipline next = iterator.next();
                APIDisciplineDto dto = disciplineTransformer.toDto(next);
                return Map.entry(next.getIdentifier(), dto);
            }

        }

    }

    @Service
    private static DisciplineTransformer disciplineTransformer;

}
