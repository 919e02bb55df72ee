/*
 * Caches Medicine objects keyed by id and indexed by identifier. Its datasource reads the
 * in-memory items list rather than the database, so a load only sees what loadItems supplied.
 * Single medicines read from MedicineDatabase join the cache through loadMedicineFromItem.
 */
package com.sydalix.core.medicine;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.item.ECItemDetails;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class MedicineRepository extends Repository<Medicine, Integer> {

    @Service
    private MedicineDatabase medicineDatabase;

    /**
     * Starts empty, so a load before loadItems yields no medicines.
     */
    private List<ECItem> items = List.of();

    @Override
    protected RepositoryDatasource<Medicine, Integer> getDatasource() {
        // The lambda reads the items field each time it runs, so loadItems must assign the field
        // before it calls load.
        return () -> items.stream().filter(Medicine.class::isInstance).map(Medicine.class::cast).toList();
    }

    /**
     * Replaces the cache through load(), which stamps the load time, so it ends up holding only the
     * Medicine instances from this list. Other item types are skipped.
     */
    public void loadItems(List<ECItem> items) {
        this.items = items;
        load();
    }

    @Override
    protected Function<Medicine, Object> getIndexFunction() {
        return ECItem::getIdentifier;
    }

    public Optional<Medicine> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

    public Medicine loadMedicineFromItem(ECItemDetails details) {
        Medicine medicine = medicineDatabase.getMedicineFromItem(details);
        return addToCache(medicine);
    }

    public List<Medicine> findMedicinesByMedicineCategory(int categoryId) {
        // getCategoryId returns an Integer, and the null test keeps a null from being unboxed;
        // medicines without a category never match.
        return findListByPredicates(m -> m.getCategoryId() != null && m.getCategoryId() == categoryId);
    }
}
