/*
 * Invoice record keyed by id that links an issuing business to a target player or business, with
 * an invoice number, description, amount and paid flag. The save method hands the current state,
 * including any setPaid change, to BusinessInvoiceRepository.update through Services. Equality and
 * hashing use the id alone.
 */
package com.sydalix.core.business.invoice;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * An invoice sent by a business to either a player or another business; exactly one of the two
 * target ids is set. Only the paid flag changes after creation.
 */
public class BusinessInvoice implements RepositoryEntity<Integer> {
    private int id;
    private final int businessId;
    /**
     * Both targets are boxed and nullable, so check each for null before unboxing it.
     */
    private final Integer toPlayerId;
    private final Integer toBusinessId;
    private final int invoiceNumber;
    private final String description;
    /**
     * A double, so sums of amounts can carry binary rounding error.
     */
    private final double amount;
    private boolean paid;

    public BusinessInvoice(int id, int businessId, Integer toPlayerId, Integer toBusinessId, int invoiceNumber,
                           String description, double amount, boolean paid) {
        this.id = id;
        this.businessId = businessId;
        this.toPlayerId = toPlayerId;
        this.toBusinessId = toBusinessId;
        this.invoiceNumber = invoiceNumber;
        this.description = description;
        this.amount = amount;
        this.paid = paid;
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

    public int getBusinessId() {
        return businessId;
    }

    public Integer getToPlayerId() {
        return toPlayerId;
    }

    public Integer getToBusinessId() {
        return toBusinessId;
    }

    public int getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        // Changes only this object; save is what passes the new flag on to the repository.
        this.paid = paid;
    }

    @Override
    public void save() {
        // Fetches the repository on each call rather than holding a reference to it.
        Services.getService(BusinessInvoiceRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessInvoice that = (BusinessInvoice) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
