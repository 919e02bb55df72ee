/*
 * Assembles the public view of a business: days since incorporation, the owner in simple form,
 * inspection status, and category names. It also builds the inspection history for one business.
 * Inspection status depends only on the most recent inspection, combined with the business's
 * inspection due date.
 */
package com.sydalix.core.business;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.business.category.BusinessCategory;
import com.sydalix.core.business.category.BusinessCategoryRepository;
import com.sydalix.core.business.inspection.BusinessInspection;
import com.sydalix.core.business.inspection.BusinessInspectionRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.List;

public class BusinessPublicRegisterSessionImpl implements BusinessPublicRegisterSession {
    @Service
    private BusinessInspectionRepository businessInspectionRepository;

    @Service
    private BusinessCategoryRepository businessCategoryRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public BusinessRegisterItem buildRegisterItemForBusiness(Business business) {
        int daysActive = DateUtils.daysSince(business.getIncorporationDate());
        // The owner is found by OWNER_ID in the player repository and reduced to a PlayerSimple
        // for the item.
        CorePlayer owner = playerRepository.findByKey(business.getOwnerId());
        InspectionStatus inspectionStatus = determineInspectionStatusForBusiness(business);
        // Category ids linked to the business are resolved through findByKeys, then reduced to id
        // and name pairs.
        List<BusinessCategory> categories = businessCategoryRepository.findByKeys(business.getCategoryIds());
        List<BusinessRegisterItem.BusinessRegisterItemCategory> categoryItems = categories.stream()
                .map(c -> new BusinessRegisterItem.BusinessRegisterItemCategory(c.getId(), c.getName()))
                .toList();

        return new BusinessRegisterItem(business.getId(), business.getName(), daysActive, playerTransformer.toSimple(owner), inspectionStatus, categoryItems);
    }

    /**
     * A business with no recorded inspection is reported as OVERDUE.
     */
    private InspectionStatus determineInspectionStatusForBusiness(Business business) {
        return businessInspectionRepository.findMostRecentInspectionByBusinessId(business.getId())
                .map(inspection -> getInspectionStatus(business, inspection))
                .orElse(InspectionStatus.OVERDUE);
    }

    /**
     * A failed inspection stays FAILED with no time check; a passed one becomes OVERDUE once the
     * business's next inspection due date lies in the past.
     */
    private InspectionStatus getInspectionStatus(Business business, BusinessInspection mostRecentInspection) {
        if (mostRecentInspection.isPassed()) {
            // Example: a passed inspection with inspectionDue set to yesterday yields OVERDUE;
            // with inspectionDue set to next week it yields PASSED.
            if (DateUtils.isInPast(business.getInspectionDue())) {
                return InspectionStatus.OVERDUE;
            }

            return InspectionStatus.PASSED;
        }

        return InspectionStatus.FAILED;
    }

    @Override
    public List<BusinessInspectionItem> retrieveBusinessInspectionDetails(int businessId) {
        // Items keep the order in which the repository returns the inspections.
        List<BusinessInspection> inspections = businessInspectionRepository.findOrderedInspectionsByBusinessId(businessId);
        return buildInspectionItemList(inspections);
    }

    private List<BusinessInspectionItem> buildInspectionItemList(List<BusinessInspection> businessInspections) {
        return businessInspections.stream()
                .map(this::buildInspectionItem)
                .toList();
    }

    private BusinessInspectionItem buildInspectionItem(BusinessInspection businessInspection) {
        // The day count is computed at call time, so it grows each day without any change to the
        // stored data.
        int daysSince = DateUtils.daysSince(businessInspection.getTimeStamp());

        return new BusinessInspectionItem(businessInspection.getId(), daysSince, businessInspection.isPassed(), businessInspection.getNotes());
    }
}
