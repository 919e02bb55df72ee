/*
 * Operations on a business registration request's lifecycle. A draft is created and edited,
 * submitted, then approved or denied, and it can be marked deleted. Each operation except creation
 * throws a checked exception when the request's current status does not permit it.
 */
package com.sydalix.core.business.registration;

import com.sydalix.core.economy.account.AccountNameAlreadyUsedException;
import com.sydalix.core.player.ECPlayer;

public interface BusinessRegistrationRequestSession {
    BusinessRegistrationRequest createNewRequest(ECPlayer player, BusinessRegistrationRequestDto request);

    void updateExistingRequest(BusinessRegistrationRequest businessRegistrationRequest, BusinessRegistrationRequestDto businessRegistrationRequestDto) throws CannotSubmitRequestException;

    void submitRequest(BusinessRegistrationRequest request) throws CannotSubmitRequestException;

    RequestApproveResponse approveRequest(BusinessRegistrationRequest request) throws CannotApproveRequestException, AccountNameAlreadyUsedException;

    void denyRequest(BusinessRegistrationRequest request, String reason) throws CannotDenyRequestException;

    void deleteRequest(BusinessRegistrationRequest request, String reason) throws CannotDeleteRequestException;
}
