package com.sydalix.core.business.inspection;

import com.sydalix.core.business.Business;

/**
 * Provides access to the business inspection system
 */
public interface BusinessInspectionSession {

    /**
     * Adds a new inspection to the given business
     *
     * @param business the business to add the inspection to
     * @param inspectingPlayerId the ID of the inspecting player
     * @param passed whether the inspector deemed the business to have passed inspection
     * @param notes any notes relating to the inspection
     */
    void addBusinessInspection(Business business, int inspectingPlayerId, boolean passed, String notes);
}
