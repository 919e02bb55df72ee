/*
 * Moves a registration request through its statuses. Each transition after creation first runs an
 * ensure… guard on the current status, which throws a checked exception carrying a localized
 * label. It then changes the request and saves it. Approval also creates a Business from the
 * request and, for public limited companies, an external bank account for the owner, then reports
 * the ids and the days until the first inspection.
 */
package com.sydalix.core.business.registration;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.business.Business;
import com.sydalix.core.business.BusinessRepository;
import com.sydalix.core.business.BusinessSession;
import com.sydalix.core.economy.account.AccountNameAlreadyUsedException;
import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import static com.sydalix.common.BusinessOwnershipType.PUBLIC_LIMITED_COMPANY;
import static com.sydalix.common.BusinessRegistrationRequestStatus.APPROVED;
import static com.sydalix.common.BusinessRegistrationRequestStatus.DELETED;
import static com.sydalix.common.BusinessRegistrationRequestStatus.DENIED;
import static com.sydalix.common.BusinessRegistrationRequestStatus.DRAFT;
import static com.sydalix.common.BusinessRegistrationRequestStatus.SUBMITTED;

@TransactionManagement
public class BusinessRegistrationRequestSessionImpl implements BusinessRegistrationRequestSession {
    @Service
    private BusinessRegistrationRequestRepository businessRegistrationRequestRepository;
    @Service
    private BusinessRepository businessRepository;
    @Service
    private BusinessSession businessSession;
    @Service
    private PlayerRepository playerRepository;
    @Service
    private BankAccountSession bankAccountSession;

    @Override
    public BusinessRegistrationRequest createNewRequest(ECPlayer player, BusinessRegistrationRequestDto requestDto) {
        // Duplicate category ids are dropped and first-occurrence order is kept, e.g. [3, 5, 3]
        // becomes [3, 5], so a new request does not start with repeated link rows.
        List<Integer> categoryIds = requestDto.categoryIds().stream()
                .distinct()
                .toList();
        // Id 0 is not a stored id; BusinessRegistrationRequestDatabase.create sets the generated
        // key on the request. New requests start as DRAFT with no status message and no business.
        BusinessRegistrationRequest newRegistrationRequest = new BusinessRegistrationRequest(
                0, player.getId(), requestDto.ownershipType(), StringUtils.removeExtraSpaces(requestDto.businessName()),
                requestDto.requestBody(), DRAFT, null, null, categoryIds);
        return businessRegistrationRequestRepository.add(newRegistrationRequest);
    }

    /**
     * Editing is allowed from DRAFT or DENIED. The guard runs before any setter, so a rejected
     * call leaves the object unchanged.
     */
    @Override
    public void updateExistingRequest(BusinessRegistrationRequest businessRegistrationRequest, BusinessRegistrationRequestDto businessRegistrationRequestDto) throws CannotSubmitRequestException {
        ensureCanBeUpdated(businessRegistrationRequest);
        businessRegistrationRequest.setBusinessName(StringUtils.removeExtraSpaces(businessRegistrationRequestDto.businessName()));
        businessRegistrationRequest.setOwnershipType(businessRegistrationRequestDto.ownershipType());
        businessRegistrationRequest.setRequestBody(businessRegistrationRequestDto.requestBody());
        businessRegistrationRequest.setCategoryIds(businessRegistrationRequestDto.categoryIds());
        businessRegistrationRequest.save();
    }

    private void ensureCanBeUpdated(BusinessRegistrationRequest request) throws CannotSubmitRequestException {
        if (request.getBusinessRegistrationRequestStatus() != DRAFT && request.getBusinessRegistrationRequestStatus() != DENIED) {
            throw new CannotSubmitRequestException(I18n.getLabel("business.request.update.cannot-update-draft-denied"));
        }
    }

    /**
     * Moves a DRAFT or DENIED request to SUBMITTED. The status message is cleared so a denial
     * reason from an earlier round does not carry over: a DENIED request with reason "name taken"
     * becomes SUBMITTED with no message.
     */
    @Override
    public void submitRequest(BusinessRegistrationRequest request) throws CannotSubmitRequestException {
        ensureCanBeSubmitted(request);
        request.setBusinessRegistrationRequestStatus(SUBMITTED);
        request.setStatusMessage(null);
        request.save();
    }

    private void ensureCanBeSubmitted(BusinessRegistrationRequest request) throws CannotSubmitRequestException {
        if (request.getBusinessRegistrationRequestStatus() != DRAFT && request.getBusinessRegistrationRequestStatus() != DENIED) {
            throw new CannotSubmitRequestException(I18n.getLabel("business.request.submit.cannot-submit-draft-denied"));
        }
        // Checked after the status, so a request in the wrong status is reported as such even when
        // it also has no categories.
        if (request.getCategoryIds().isEmpty()) {
            throw new CannotSubmitRequestException(I18n.getLabel("business.request.submit.no-categories"));
        }
    }

    /**
     * Only a SUBMITTED request gets this far. It is marked APPROVED and a new business is created
     * for it. Both changes are saved before the bank account step.
     */
    @Override
    public RequestApproveResponse approveRequest(BusinessRegistrationRequest request) throws CannotApproveRequestException, AccountNameAlreadyUsedException {
        ensureCanBeApproved(request);
        request.setBusinessRegistrationRequestStatus(APPROVED);
        request.setStatusMessage(null);
        Business newBusiness = buildBusinessFromRequest(request);
        // The business is stored before the request is saved so that the business id returned by
        // the repository can be recorded as the request's BUSINESS_ID.
        newBusiness = businessRepository.add(newBusiness);
        request.setBusinessId(newBusiness.getId());
        request.save();
        // The account is created after the request is saved; its id is then saved on the business.
        Optional<BankAccount> newBankAccount = createBusinessBankAccount(newBusiness);
        // newBankAccountId is null when no account was created. daysUntilInspection comes from the
        // inspection date set in buildBusinessFromRequest.
        return new RequestApproveResponse(newBusiness.getId(),
                newBankAccount.map(BankAccount::getId).orElse(null),
                DateUtils.daysUntil(newBusiness.getInspectionDue()));
    }

    /**
     * Only SUBMITTED passes; a DRAFT, DENIED, APPROVED or DELETED request is rejected.
     */
    private void ensureCanBeApproved(BusinessRegistrationRequest request) throws CannotApproveRequestException {
        if (request.getBusinessRegistrationRequestStatus() != SUBMITTED) {
            throw new CannotApproveRequestException(I18n.getLabel("business.request.approve.not-submitted"));
        }
    }

    /**
     * Builds a Business with id 0, owned by the requesting player, with the request's name,
     * ownership type and categories. Its creation time is now, and BusinessSession computes its
     * first inspection date from the category ids.
     */
    private Business buildBusinessFromRequest(BusinessRegistrationRequest businessRegistrationRequest) {
        List<Integer> categoryIds = businessRegistrationRequest.getCategoryIds();
        Date firstInspectionDate = businessSession.calculateEarliestInspectionDateFromNow(categoryIds);
        return new Business(0, businessRegistrationRequest.getBusinessName(), businessRegistrationRequest.getPlayerId(),
                businessRegistrationRequest.getOwnershipType(), new Date(), null, firstInspectionDate,
                true, null, 1, categoryIds);
    }

    /**
     * Only PUBLIC_LIMITED_COMPANY businesses get an account. Other types return empty, and the
     * business's account id is not set.
     */
    private Optional<BankAccount> createBusinessBankAccount(Business business) throws AccountNameAlreadyUsedException {
        if (business.getOwnershipType() != PUBLIC_LIMITED_COMPANY) {
            return Optional.empty();
        }
        // The owner is looked up by the business's owner id, which buildBusinessFromRequest set to
        // the request's player id.
        CorePlayer player = playerRepository.findByKey(business.getOwnerId());
        BankAccount newBankAccount = bankAccountSession.createExternalAccount(player,
                I18n.getLabel("business.bank-account.name", business.getName()));
        // The business is saved a second time so that the new account id is stored on it.
        business.setBankAccountId(newBankAccount.getId());
        business.save();
        return Optional.of(newBankAccount);
    }

    @Override
    public void denyRequest(BusinessRegistrationRequest businessRegistrationRequest, String reason) throws CannotDenyRequestException {
        ensureCanBeDenied(businessRegistrationRequest);
        businessRegistrationRequest.setBusinessRegistrationRequestStatus(DENIED);
        businessRegistrationRequest.setStatusMessage(reason);
        businessRegistrationRequest.save();
    }

    private void ensureCanBeDenied(BusinessRegistrationRequest businessRegistrationRequest) throws CannotDenyRequestException {
        if (businessRegistrationRequest.getBusinessRegistrationRequestStatus() != SUBMITTED) {
            throw new CannotDenyRequestException(I18n.getLabel("business.request.deny.not-submitted"));
        }
    }

    @Override
    public void deleteRequest(BusinessRegistrationRequest businessRegistrationRequest, String reason) throws CannotDeleteRequestException {
        ensureCanBeDeleted(businessRegistrationRequest);
        businessRegistrationRequest.setBusinessRegistrationRequestStatus(DELETED);
        businessRegistrationRequest.setStatusMessage(reason);
        businessRegistrationRequest.save();
    }

    /**
     * Rejects APPROVED and SUBMITTED and puts the status name in the message. Any other status,
     * including DRAFT, DENIED and DELETED, may be deleted.
     */
    private static void ensureCanBeDeleted(BusinessRegistrationRequest businessRegistrationRequest) throws CannotDeleteRequestException {
        if (businessRegistrationRequest.getBusinessRegistrationRequestStatus() == APPROVED ||
                businessRegistrationRequest.getBusinessRegistrationRequestStatus() == SUBMITTED) {
            throw new CannotDeleteRequestException(I18n.getLabel("business.request.delete.cannot-delete",
                    businessRegistrationRequest.getBusinessRegistrationRequestStatus().name()));
        }
    }
}
