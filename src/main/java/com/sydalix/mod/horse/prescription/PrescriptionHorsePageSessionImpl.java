/*
 * Pages one horse's prescriptions through the Pagination base class. The retrieval method hands
 * over the horse's full list with null sort order and filters. The overrides supply the settings
 * the base uses: at most four items per page, a filter that keeps every entry, a comparator on
 * daysSinceGiven, and construction of the HorsePrescriptionPage.
 */
package com.sydalix.mod.horse.prescription;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.prescription.PrescriptionInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Retrieves paginated data about prescriptions for a specified horse.
 */
public class PrescriptionHorsePageSessionImpl extends Pagination<PrescriptionInfo, HorsePrescriptionPage, Object, Object>
    implements PrescriptionHorsePageSession {

    @Override
    public HorsePrescriptionPage retrievePageOfHorsesPrescriptions(EQHorse horse, int page, SortDirection sortDirection) {
        List<PrescriptionInfo> prescriptions = horse.getPrescriptions().getPrescriptions();
        // Null is passed for sort order and filters; filter and compare here ignore those
        // arguments, so null reaches nothing they use.
        return paginate(prescriptions, page, sortDirection, null, null);
    }

    @Override
    protected int getMaximumPerPage() {
        return 4;
    }

    @Override
    protected boolean filter(PrescriptionInfo prescription, Object filtersObject) {
        return true;
    }

    @Override
    protected Comparator<PrescriptionInfo> compare(Object sortOrderObject) {
        // sortOrderObject is ignored, and comparingInt orders prescriptions from fewest to most
        // days since given.
        return Comparator.comparingInt(PrescriptionInfo::daysSinceGiven);
    }

    @Override
    protected HorsePrescriptionPage buildPage(List<PrescriptionInfo> prescriptions, int currentPage, int totalPages, SortDirection sortDirection, Object sortOrderObject, Object filtersObject) {
        return new HorsePrescriptionPage(prescriptions, currentPage, totalPages, sortDirection, sortOrderObject, filtersObject);
    }
}
