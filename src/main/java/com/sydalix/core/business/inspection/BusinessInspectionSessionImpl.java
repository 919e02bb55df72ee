/*
 * Records an inspection, then updates the business's last and next inspection dates and saves it.
 * A pass schedules the next inspection from the business's category periods; a fail schedules a
 * resit after the configured reset days.
 */
package com.sydalix.core.business.inspection;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.business.Business;
import com.sydalix.core.business.BusinessSession;
import com.sydalix.core.business.BusinessSettings;

import java.util.Date;

public class BusinessInspectionSessionImpl implements BusinessInspectionSession {

    @Service
    private BusinessInspectionRepository businessInspectionRepository;

    @Service
    private BusinessSession businessSession;

    @Override
    public void addBusinessInspection(Business business, int inspectingPlayerId, boolean passed, String notes) {
        // One Date is shared by the inspection record and the business's last-inspection field, so
        // both hold the same instant.
        final Date now = new Date();
        final BusinessInspection inspection = new BusinessInspection(
          0, //first param is id. Will be ignored
          business.getId(),
          inspectingPlayerId,
          now,
          passed,
          notes
        );

        businessInspectionRepository.add(inspection);

        business.setLastInspection(now);

        final Date nextInspection;
        if (passed) {
            nextInspection = businessSession.calculateEarliestInspectionDateFromNow(business.getCategoryIds());
        } else {
            // With the default setting of 14 days, a failure sets the due date 14 days ahead.
            nextInspection = calculateNextInspectionDueDateResit();
        }
        business.setInspectionDue(nextInspection);

        // One save covers both date changes made above.
        business.save();
    }

    /**
     * Calculates the resit date for a failed inspection
     *
     * @return the {@link Date} until the next inspection
     */
    private Date calculateNextInspectionDueDateResit() {
        return DateUtils.futureDaysOffset(BusinessSettings.getInspectionFailsResetDays());
    }
}
