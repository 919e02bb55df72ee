/*
 * Data loader registered under the MEDICINE_CATEGORY module. Its load step fills only the medicine
 * category repository; medicines reach MedicineRepository through loadItems or
 * loadMedicineFromItem.
 */
package com.sydalix.core.medicine;

import com.sydalix.cdi.Service;
import com.sydalix.core.medicine.category.MedicineCategoryRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class MedicineLoadService implements DataLoader {

    @Service
    private MedicineCategoryRepository medicineCategoryRepository;

    @Override
    public void loadData() {
        medicineCategoryRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.MEDICINE_CATEGORY;
    }
}
