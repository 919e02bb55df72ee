/*
 * Business record keyed by id that serves as both a repository entity and a bank account holder.
 * Setters change only this in-memory object, and save is the step that hands it to
 * BusinessRepository.update through the Services lookup. Equality and hashing rely on the id
 * alone, and the id can itself be set.
 */
package com.sydalix.core.business;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.BusinessOwnershipType;
import com.sydalix.core.economy.account.BankAccountHoldingEntity;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A registered business. Only the owner, inspection dates, bank account and next invoice number
 * change after it is created.
 */
public class Business implements RepositoryEntity<Integer>, BankAccountHoldingEntity {
    /**
     * Settable so it can take the generated key. Because it drives equals and hashCode, do not
     * call setId while the object sits in a HashSet or is a HashMap key.
     */
    private int id;
    private final String name;
    private int ownerId;
    private final BusinessOwnershipType ownershipType;
    private final Date incorporationDate;
    private Date lastInspection;
    private Date inspectionDue;
    private final boolean active;
    /**
     * Boxed, so it may be null; unbox it only after a null check.
     */
    private Integer bankAccountId;
    /**
     * Only stored here. Nothing in this class increments it, so whoever issues an invoice must
     * read it and set it.
     */
    private int nextInvoiceNumber;
    /**
     * This is the same list reference that was passed to the constructor and that getCategoryIds
     * returns, so a change made through either reference shows in both.
     */
    private final List<Integer> categoryIds;

    public Business(int id, String name, int ownerId, BusinessOwnershipType ownershipType, Date incorporationDate,
                    Date lastInspection, Date inspectionDue, boolean active, Integer bankAccountId,
                    int nextInvoiceNumber, List<Integer> categoryIds) {
        this.id = id;
        this.name = name;
        this.ownerId = ownerId;
        this.ownershipType = ownershipType;
        this.incorporationDate = incorporationDate;
        this.lastInspection = lastInspection;
        this.inspectionDue = inspectionDue;
        this.active = active;
        this.bankAccountId = bankAccountId;
        this.nextInvoiceNumber = nextInvoiceNumber;
        this.categoryIds = categoryIds;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public BusinessOwnershipType getOwnershipType() {
        return ownershipType;
    }

    public Date getIncorporationDate() {
        return incorporationDate;
    }

    public Date getLastInspection() {
        return lastInspection;
    }

    public void setLastInspection(Date lastInspection) {
        this.lastInspection = lastInspection;
    }

    public Date getInspectionDue() {
        return inspectionDue;
    }

    public void setInspectionDue(Date inspectionDue) {
        this.inspectionDue = inspectionDue;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public Integer getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(Integer bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public int getNextInvoiceNumber() {
        return nextInvoiceNumber;
    }

    public void setNextInvoiceNumber(int nextInvoiceNumber) {
        this.nextInvoiceNumber = nextInvoiceNumber;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    @Override
    public void save() {
        // Looks the repository up on each call and passes it this instance, including any values
        // changed by earlier setter calls.
        Services.getService(BusinessRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Business business = (Business) o;
        return id == business.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
