/*
 * Stores and loads business invoices in the BUSINESS_INVOICE table. create inserts a new invoice
 * and writes the generated ID back to it, and retrieveAll maps every row to a BusinessInvoice.
 * update writes only the paid flag, matched by invoice ID. The repository filters the loaded
 * invoices in memory, for example for unpaid ones by sender or by recipient.
 */
package com.sydalix.core.business.invoice;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Retrieves {@link BusinessInvoice}s
 */
public class BusinessInvoiceDatabase implements RepositoryDatasource<BusinessInvoice, Integer> {

    /**
     * Column names are shared by insert, read and update, so the three stay in step.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_BUSINESS_ID = "BUSINESS_ID";
    private static final String COLUMN_TO_PLAYER_ID = "TO_PLAYER_ID";
    private static final String COLUMN_TO_BUSINESS_ID = "TO_BUSINESS_ID";
    private static final String COLUMN_INVOICE_NUMBER = "INVOICE_NUMBER";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_AMOUNT = "AMOUNT";
    private static final String COLUMN_PAID = "PAID";

    @Override
    public void create(BusinessInvoice businessInvoice) {
        // The ID is not inserted; the database generates it and setId receives it, so the object
        // passed in gains its ID here.
        Query.insertInto("BUSINESS_INVOICE")
                .columns(
                        QueryColumn.column(COLUMN_BUSINESS_ID, businessInvoice.getBusinessId()),
                        QueryColumn.column(COLUMN_TO_PLAYER_ID, businessInvoice.getToPlayerId()),
                        QueryColumn.column(COLUMN_TO_BUSINESS_ID, businessInvoice.getToBusinessId()),
                        QueryColumn.column(COLUMN_INVOICE_NUMBER, businessInvoice.getInvoiceNumber()),
                        QueryColumn.column(COLUMN_DESCRIPTION, businessInvoice.getDescription()),
                        QueryColumn.column(COLUMN_AMOUNT, businessInvoice.getAmount()),
                        QueryColumn.column(COLUMN_PAID, businessInvoice.isPaid())
                )
                .executeGetGeneratedKey((IntConsumer) businessInvoice::setId);
    }

    @Override
    public List<BusinessInvoice> retrieveAll() {
        return Query.selectAllFrom("BUSINESS_INVOICE")
                .getList(this::getBusinessInvoiceFromResultRow);
    }

    private BusinessInvoice getBusinessInvoiceFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int businessId = row.getInt(COLUMN_BUSINESS_ID);

        //these may be null or not depending on the invoice type
        Integer toPlayerId = row.getNullableInt(COLUMN_TO_PLAYER_ID);
        // Invoices created by the invoice session carry only one of these recipient IDs, and
        // payment checks the player ID first.
        Integer toBusinessId = row.getNullableInt(COLUMN_TO_BUSINESS_ID);

        int invoiceNumber = row.getInt(COLUMN_INVOICE_NUMBER);
        String description = row.getString(COLUMN_DESCRIPTION);
        double amount = row.getDouble(COLUMN_AMOUNT);
        boolean paid = row.getBoolean(COLUMN_PAID);

        return new BusinessInvoice(id, businessId, toPlayerId, toBusinessId, invoiceNumber, description, amount, paid);
    }

    @Override
    public void update(BusinessInvoice businessInvoice) {
        // Only PAID is written, so other changes to a loaded invoice are not stored by update.
        // payInvoice sets this flag before it saves the invoice.
        Query.update("BUSINESS_INVOICE")
                .set(QueryColumn.column(COLUMN_PAID, businessInvoice.isPaid()))
                .where(QueryColumn.column(COLUMN_ID, businessInvoice.getId()))
                .execute();
    }
}
