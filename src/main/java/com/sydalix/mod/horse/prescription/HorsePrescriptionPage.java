/*
 * A Page of PrescriptionInfo whose sort order and filters are plain Object values. Every argument
 * goes straight to the Page constructor, and PrescriptionHorsePageSessionImpl.buildPage creates
 * these.
 */
package com.sydalix.mod.horse.prescription;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.prescription.PrescriptionInfo;

import java.util.List;

public class HorsePrescriptionPage extends Page<PrescriptionInfo, Object, Object> {

    public HorsePrescriptionPage(List<PrescriptionInfo> prescriptions, int currentPage, int totalPages, SortDirection sortDirection, Object sortOrder, Object filtersObject) {
        super(prescriptions, currentPage, totalPages, sortDirection, sortOrder, filtersObject);
    }
}
