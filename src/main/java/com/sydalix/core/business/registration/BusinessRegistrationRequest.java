/*
 * Mutable registration request keyed by id. Only the requesting player is fixed; the ownership
 * type, name, body, status, status message, business id and categories can all be replaced.
 * Setters change this object alone, and save hands it to
 * BusinessRegistrationRequestRepository.update through Services. Equality and hashing use the id,
 * which can itself be set.
 */
package com.sydalix.core.business.registration;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.BusinessOwnershipType;
import com.sydalix.common.BusinessRegistrationRequestStatus;

import java.util.List;
import java.util.Objects;

/**
 * A player's request to register a business. The business id is set once the request is approved.
 */
public class BusinessRegistrationRequest implements RepositoryEntity<Integer> {
    private int id;
    /**
     * Final, so a request can never move to another player.
     */
    private final int playerId;
    private BusinessOwnershipType ownershipType;
    private String businessName;
    private String requestBody;
    /**
     * The status and statusMessage are separate fields, and setting one leaves the other
     * unchanged, so update both when the outcome changes.
     */
    private BusinessRegistrationRequestStatus businessRegistrationRequestStatus;
    private String statusMessage;
    /**
     * Boxed so it can be null until a business exists; unbox it only after a null check.
     */
    private Integer businessId;
    /**
     * Held and returned as the same list reference that was passed in or set, not a copy.
     */
    private List<Integer> categoryIds;

    public BusinessRegistrationRequest(int id, int playerId, BusinessOwnershipType ownershipType, String businessName,
                                       String requestBody, BusinessRegistrationRequestStatus businessRegistrationRequestStatus,
                                       String statusMessage, Integer businessId, List<Integer> categoryIds) {
        this.id = id;
        this.playerId = playerId;
        this.ownershipType = ownershipType;
        this.businessName = businessName;
        this.requestBody = requestBody;
        this.businessRegistrationRequestStatus = businessRegistrationRequestStatus;
        this.statusMessage = statusMessage;
        this.businessId = businessId;
        this.categoryIds = categoryIds;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changes the key used by equals and hashCode, so call it before the request goes into a
     * hashed collection.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getPlayerId() {
        return playerId;
    }

    public BusinessOwnershipType getOwnershipType() {
        return ownershipType;
    }

    public void setOwnershipType(BusinessOwnershipType ownershipType) {
        this.ownershipType = ownershipType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public BusinessRegistrationRequestStatus getBusinessRegistrationRequestStatus() {
        return businessRegistrationRequestStatus;
    }

    public void setBusinessRegistrationRequestStatus(BusinessRegistrationRequestStatus businessRegistrationRequestStatus) {
        this.businessRegistrationRequestStatus = businessRegistrationRequestStatus;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        // Replaces the whole list reference; a list obtained earlier from getCategoryIds keeps its
        // old contents.
        this.categoryIds = categoryIds;
    }

    @Override
    public void save() {
        // Looks up the repository on each call. This is the only method here that reaches beyond
        // the object itself.
        Services.getService(BusinessRegistrationRequestRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessRegistrationRequest that = (BusinessRegistrationRequest) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
