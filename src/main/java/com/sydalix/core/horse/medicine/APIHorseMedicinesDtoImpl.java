/*
 * One horse's medicines as a map from medicine DTO to per-medicine view. The horse's HorseMedicine
 * records are loaded once, on first use by size, get or entrySet, and then reused by this
 * instance. Keys in get are resolved through MedicineRepository or the transformer. Iteration
 * covers only the horse's own records, while get accepts any medicine and may return a view with
 * no record behind it.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.api.common.APIHorseMedicineDto;
import com.sydalix.api.common.APIHorseMedicinesDto;
import com.sydalix.api.common.APIMedicineDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.core.medicine.MedicineTransformer;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class APIHorseMedicinesDtoImpl extends MapAdapter<APIMedicineDto, APIHorseMedicineDto> implements APIHorseMedicinesDto {
    
    private final HorseMedicineAccessor horseMedicineAccessor;
    /**
     * null means not yet loaded. Once set, it is never reloaded, so records added later are not
     * seen through this instance.
     */
    private List<HorseMedicine> horseMedicines = null;
    
    /*
    
    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************
    
    */
    
    public APIHorseMedicinesDtoImpl(HorseMedicineAccessor horseMedicineAccessor) {
        this.horseMedicineAccessor = horseMedicineAccessor;
    }
    
    /*
    
    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************
    
    */
    
    @Service
    private static MedicineRepository medicineRepository;
    
    @Service
    private static MedicineTransformer medicineTransformer;
    
    /*
    
    ********************************************************************************************
                                        MAP ADAPTER IMPLEMENTATION
    ********************************************************************************************
    
    */
    
    @Override
    public int size() {
        // Counts the horse's records, not all medicines in the repository.
        ensureMedicinesLoaded();
        return horseMedicines.size();
    }

    @Override
    public APIHorseMedicineDto get(Object key) {
        // The key is resolved before loading, so a bad key throws without touching the horse's
        // records.
        final var medicine = getFromKey(key);
        ensureMedicinesLoaded();
        // A linear scan that takes the first record whose medicine equals the key's. With no
        // match, the view gets null and reports 0 or false.
        final var horseMedicine = horseMedicines.stream().filter(m -> m.getMedicine().equals(medicine)).
                findFirst().orElse(null);
        return new APIHorseMedicineDtoImpl(horseMedicineAccessor, medicine, horseMedicine);
    }
    
    /**
     * Every method that reads horseMedicines directly must call this first.
     */
    private void ensureMedicinesLoaded() {
        // Not yet loaded, load them
        if (horseMedicines == null) {
            horseMedicines = horseMedicineAccessor.getMedicines();
        }
    }
    
    /**
     * Three key forms are accepted: a medicine DTO, an Integer repository key, or a String
     * identifier. An unknown identifier makes orElseThrow throw NoSuchElementException. Any other
     * type throws IllegalArgumentException.
     */
    private Medicine getFromKey(Object key) {
        if (key instanceof APIMedicineDto dto) {
            return medicineTransformer.fromApiDto(dto);
        } else if (key instanceof Integer id) {
            return medicineRepository.findByKey(id);
        } else if (key instanceof String identifier) {
            return medicineRepository.findByIdentifier(identifier).orElseThrow();
        }
        throw new IllegalArgumentException("Invalid key provided");
    }
    
    /*
    
    ********************************************************************************************
                                        ENTRY SET
    ********************************************************************************************
    
    */

    @Override
    public Set<Entry<APIMedicineDto, APIHorseMedicineDto>> entrySet() {
        // The list must be loaded here, because EntrySet's size and iterator read horseMedicines
        // directly, with no check of their own.
        ensureMedicinesLoaded();
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Entry<APIMedicineDto, APIHorseMedicineDto>> {
        @Override
        public Iterator<Entry<APIMedicineDto, APIHorseMedicineDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            // Reads the cached list, matching the map's size().
            return horseMedicines.size();
        }

        final class EntrySetIterator implements Iterator<Entry<APIMedicineDto, APIHorseMedicineDto>> {

            private final Iterator<HorseMedicine> iterator;

            /**
             * Walks the list that was loaded once. A new iterator always starts at the horse's
             * first record.
             */
            public EntrySetIterator() { this.iterator = horseMedicines.iterator(); }

            @Override
            public boolean hasNext() { return iterator.hasNext(); }

            @Override
            public Entry<APIMedicineDto, APIHorseMedicineDto> next() {
                // Each record gives both parts of the entry. The key is the view's own medicine
                // DTO, so key and value always describe the same medicine.
                final var next = iterator.next();
                final var medicine = next.getMedicine();
                final var dto = new APIHorseMedicineDtoImpl(horseMedicineAccessor, medicine, next);
                // Map.entry gives an immutable entry, so setValue on it throws.
                return Map.entry(dto.getMedicine(), dto);
            }
        }
    }
    
}
