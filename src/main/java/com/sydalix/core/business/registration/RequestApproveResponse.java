/*
 * Approval result. newBankAccountId is null unless the business is a public limited company.
 */
package com.sydalix.core.business.registration;

public record RequestApproveResponse(int newBusinessId, Integer newBankAccountId, int daysUntilInspection) {

}
