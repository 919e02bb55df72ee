/*
 * Exposes medicine categories as a read-only style map keyed by category identifier. Each lookup
 * goes to the repository and wraps any match through the transformer. The two static collaborators
 * are filled in by the @Service injection.
 */
package com.sydalix.core.medicine.category;

import com.sydalix.api.common.APIMedicineCategoriesDto;
import com.sydalix.api.common.APIMedicineCategoryDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIMedicineCategoriesDtoImpl extends MapAdapter<String, APIMedicineCategoryDto> implements APIMedicineCategoriesDto {

    @Service
    private static MedicineCategoryRepository medicineCategoryRepository;
    @Service
    private static MedicineCategoryTransformer medicineCategoryTransformer;

    @Override
    public APIMedicineCategoryDto get(Object key) {
        // The key is turned into a string, so any key type works, but a null key throws
        // NullPointerException. An unknown identifier gives null.
        final Optional<MedicineCategory> medicineCategory = medicineCategoryRepository.findByIdentifier(key.toString());
        return medicineCategory.map(medicineCategoryTransformer::toApiDto).orElse(null);
    }

}
