/*
 * Builds register entries for businesses and lists one business's inspections as display items.
 */
package com.sydalix.core.business;

import java.util.List;

public interface BusinessPublicRegisterSession {
    BusinessRegisterItem buildRegisterItemForBusiness(Business business);
    List<BusinessInspectionItem> retrieveBusinessInspectionDetails(int businessId);
}
