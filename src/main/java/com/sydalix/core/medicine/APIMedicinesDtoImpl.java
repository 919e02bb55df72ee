/*
 * Map view that resolves each get against MedicineRepository on demand and wraps the medicine it
 * finds with MedicineTransformer. The key may be a medicine identifier string or an integer id.
 */
package com.sydalix.core.medicine;

import com.sydalix.api.common.APIMedicineDto;
import com.sydalix.api.common.APIMedicinesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

public class APIMedicinesDtoImpl extends MapAdapter<String, APIMedicineDto> implements APIMedicinesDto {

    /**
     * Static, so every instance shares the injected repository and transformer.
     */
    @Service
    private static MedicineRepository medicineRepository;

    @Service
    private static MedicineTransformer medicineTransformer;

    @Override
    public APIMedicineDto get(Object key) {
        Medicine medicine = getFromKey(key);
        return medicineTransformer.toApiDto(medicine);
    }

    private Medicine getFromKey(Object key) {
        // A String is looked up as an identifier, and an unknown one makes orElseThrow raise
        // NoSuchElementException instead of yielding null. An Integer is looked up as an id.
        if (key instanceof String identifier) {
            // String identifier key
            return medicineRepository.findByIdentifier(identifier)
                    .orElseThrow();
        } else if (key instanceof Integer id) {
            // Integer id key
            return medicineRepository.findByKey(id);
        } else {
            throw new IllegalArgumentException("Invalid key provided");
        }
    }
}
