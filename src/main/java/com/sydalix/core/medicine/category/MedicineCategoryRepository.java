/*
 * Holds medicine categories loaded from MedicineCategoryDatabase, keyed by integer id. It also
 * keeps a second index on the text identifier for lookups by identifier.
 */
package com.sydalix.core.medicine.category;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class MedicineCategoryRepository extends Repository<MedicineCategory, Integer> {

    @Service
    private MedicineCategoryDatabase medicineCategoryDatabase;

    @Override
    protected RepositoryDatasource<MedicineCategory, Integer> getDatasource() {
        return medicineCategoryDatabase;
    }

    /**
     * Builds the secondary index from each category's identifier, and findByIdentifier searches
     * that index.
     */
    @Override
    protected Function<MedicineCategory, Object> getIndexFunction() {
        return MedicineCategory::getIdentifier;
    }

    /**
     * Gives an empty Optional when no loaded category has this identifier.
     */
    public Optional<MedicineCategory> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

}
