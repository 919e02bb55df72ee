/*
 * Presents every known medicine category as a map from category DTO to the horse's per-category
 * view. Nothing is stored here. size and iteration ask MedicineCategoryRepository each time, and
 * get builds a new per-category view for the resolved key. The transformer converts categories to
 * and from DTOs, both for keys in get and for entry keys during iteration.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.api.common.APIHorseMedicineCategoriesDto;
import com.sydalix.api.common.APIHorseMedicineCategoryDto;
import com.sydalix.api.common.APIMedicineCategoryDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.medicine.category.MedicineCategory;
import com.sydalix.core.medicine.category.MedicineCategoryRepository;
import com.sydalix.core.medicine.category.MedicineCategoryTransformer;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Read-only use relies on MapAdapter's other Map methods being driven by size, get and entrySet.
 */
public class APIHorseMedicineCategoriesDtoImpl extends MapAdapter<APIMedicineCategoryDto, APIHorseMedicineCategoryDto> implements APIHorseMedicineCategoriesDto {
    
    /**
     * Passed into every per-category view, so each one reports doses for the same horse.
     */
    private final HorseMedicineAccessor horseMedicineAccessor;
    
    /*
    
    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************
    
    */
    
    public APIHorseMedicineCategoriesDtoImpl(HorseMedicineAccessor horseMedicineAccessor) {
        this.horseMedicineAccessor = horseMedicineAccessor;
    }
    
    /*
    
    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************
    
    */
    
    @Service
    private static MedicineCategoryRepository medicineCategoryRepository;
    
    /**
     * Converts categories both ways: DTO to category for lookups, and category to DTO for entry
     * keys.
     */
    @Service
    private static MedicineCategoryTransformer medicineCategoryTransformer;
    
    /*
    
    ********************************************************************************************
                                        MAP ADAPTER IMPLEMENTATION
    ********************************************************************************************
    
    */

    @Override
    public int size() {
        // Counts all categories in the repository, not only the ones this horse has been given.
        return medicineCategoryRepository.getTotalSize();
    }

    @Override
    public APIHorseMedicineCategoryDto get(Object key) {
        // Any key getFromKey accepts yields a new view, even for a category the horse has never
        // had. get does not return null for an unknown category; it throws instead.
        final var category = getFromKey(key);
        return new APIHorseMedicineCategoryDtoImpl(horseMedicineAccessor, category);
    }
    
    /**
     * Three key forms are accepted: a category DTO, an Integer repository key, or a String
     * identifier. An unknown identifier makes orElseThrow throw NoSuchElementException. Any other
     * key type, such as a Long, throws IllegalArgumentException.
     */
    private MedicineCategory getFromKey(Object key) {
        if (key instanceof APIMedicineCategoryDto dto) {
            return medicineCategoryTransformer.fromApiDto(dto);
        } else if (key instanceof Integer id) {
            return medicineCategoryRepository.findByKey(id);
        } else if (key instanceof String identifier) {
            return medicineCategoryRepository.findByIdentifier(identifier).orElseThrow();
        }
        throw new IllegalArgumentException("Invalid key provided");
    }
    
    /*
    
    ********************************************************************************************
                                        ENTRY SET
    ********************************************************************************************
    
    */

    @Override
    public Set<Entry<APIMedicineCategoryDto, APIHorseMedicineCategoryDto>> entrySet() {
        // Each call builds a new set view, which reads the repository live whenever it is used.
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Entry<APIMedicineCategoryDto, APIHorseMedicineCategoryDto>> {
        @Override
        public Iterator<Entry<APIMedicineCategoryDto, APIHorseMedicineCategoryDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            // Kept equal to the map's size by reading the same repository count.
            return medicineCategoryRepository.getTotalSize();
        }

        final class EntrySetIterator implements Iterator<Entry<APIMedicineCategoryDto, APIHorseMedicineCategoryDto>> {

            private final Iterator<MedicineCategory> iterator;

            public EntrySetIterator() {
                // Each iterator() call starts a fresh walk of the repository from its first
                // category.
                this.iterator = medicineCategoryRepository.iterator();
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Entry<APIMedicineCategoryDto, APIHorseMedicineCategoryDto> next() {
                // The category is used twice: once converted to the entry's DTO key, and once
                // wrapped as the entry's value view.
                final var next = iterator.next();
                final var dto = medicineCategoryTransformer.toApiDto(next);
                // Map.entry gives an immutable entry, so setValue on it throws. It also rejects
                // null keys and values.
                return Map.entry(dto, new APIHorseMedicineCategoryDtoImpl(horseMedicineAccessor, next));
            }

        }
    }
    
}
