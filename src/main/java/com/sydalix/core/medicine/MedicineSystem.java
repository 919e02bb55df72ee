/*
 * Subsystem whose onLoad hook runs MedicineLoadService.loadData, which loads the medicine
 * categories.
 */
package com.sydalix.core.medicine;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class MedicineSystem implements SubSystem {

    @Service
    private MedicineLoadService medicineLoadService;

    @Override
    public void onLoad() {
        medicineLoadService.loadData();
    }
}
