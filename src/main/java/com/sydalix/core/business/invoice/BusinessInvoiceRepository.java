package com.sydalix.core.business.invoice;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;

/**
 * Provides access to {@link BusinessInvoice}s
 */
public class BusinessInvoiceRepository extends Repository<BusinessInvoice, Integer> {

    @Service
    private BusinessInvoiceDatabase businessInvoiceDatabase;

    @Override
    protected RepositoryDatasource<BusinessInvoice, Integer> getDatasource() {
        return businessInvoiceDatabase;
    }

    /**
     * Finds all unpaid invoices from the given business ID
     *
     * @param businessId the ID of the business sending the invoices
     * @return a list of all unpaid invoices sent from the given business ID
     */
    public List<BusinessInvoice> findUnpaidBusinessInvoicesByBusiness(int businessId) {
        // Each finder filters the invoices already loaded, combining an unpaid filter with a match
        // on one id.
        RepositorySearchQuery<BusinessInvoice> query = this.createSearchQuery();
        query.filterNot(BusinessInvoice::isPaid);
        query.filter(b -> b.getBusinessId() == businessId);

        return query.many();
    }

    /**
     * Finds all unpaid invoices to a player
     *
     * @param toPlayerId the ID of the player to send the invoices to
     * @return a list of all unpaid invoices sent to the given player ID
     */
    public List<BusinessInvoice> findUnpaidBusinessInvoicesByToPlayer(int toPlayerId) {
        RepositorySearchQuery<BusinessInvoice> query = this.createSearchQuery();
        query.filterNot(BusinessInvoice::isPaid);
        // The null check comes first because the Integer is unboxed when compared with the int.
        query.filter(b -> b.getToPlayerId() != null && b.getToPlayerId() == toPlayerId);

        return query.many();
    }

    /**
     * Finds all unpaid invoices to a business
     *
     * @param toBusinessId the ID of the business to send the invoices to
     * @return a list of all unpaid invoices sent to the given business ID
     */
    public List<BusinessInvoice> findUnpaidBusinessInvoicesByToBusiness(int toBusinessId) {
        RepositorySearchQuery<BusinessInvoice> query = this.createSearchQuery();
        query.filterNot(BusinessInvoice::isPaid);
        // Unboxed only when non-null, as with the player filter.
        query.filter(b -> b.getToBusinessId() != null && b.getToBusinessId() == toBusinessId);

        return query.many();
    }
}
