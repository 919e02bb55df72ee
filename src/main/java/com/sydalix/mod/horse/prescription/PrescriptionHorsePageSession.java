package com.sydalix.mod.horse.prescription;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.EQHorse;

/**
 * Retrieves pages of prescriptions for the specified horse.
 */
public interface PrescriptionHorsePageSession {

    /**
     * Page numbering and out-of-range handling follow paginate in the shared pagination base.
     */
    HorsePrescriptionPage retrievePageOfHorsesPrescriptions(EQHorse horse, int page, SortDirection sortDirection);
}
