/*
 * Persists businesses in the BUSINESS table and their category links in the
 * BUSINESS_CATEGORY_BUSINESS join table. create inserts the business row, writes the generated ID
 * back into the entity, then adds one join row per category id. retrieveAll maps each business row
 * and runs a separate join-table query for that business's category ids. update rewrites only the
 * inspection dates, bank account, owner and next invoice number.
 */
package com.sydalix.core.business;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.BusinessOwnershipType;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class BusinessDatabase implements RepositoryDatasource<Business, Integer> {
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_OWNER_ID = "OWNER_ID";
    private static final String COLUMN_OWNERSHIP_TYPE = "OWNERSHIP_TYPE";
    private static final String COLUMN_INCORPORATION_DATE = "INCORPORATION_DATE";
    private static final String COLUMN_LAST_INSPECTION = "LAST_INSPECTION";
    private static final String COLUMN_INSPECTION_DUE = "INSPECTION_DUE";
    private static final String COLUMN_ACTIVE = "ACTIVE";
    private static final String COLUMN_BANK_ACCOUNT_ID = "BANK_ACCOUNT_ID";
    /**
     * NEXT_INVOICE_NUMBER is read on load and written on update, but create does not set it.
     */
    private static final String COLUMN_NEXT_INVOICE_NUMBER = "NEXT_INVOICE_NUMBER";
    // Join table
    private static final String COLUMN_BUSINESS_ID = "BUSINESS_ID";
    /**
     * Each BUSINESS_CATEGORY_BUSINESS row links one business id to one category id.
     */
    private static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";

    @Override
    public void create(Business business) {
        // Name, ownership type, incorporation date and the active flag are written only by this
        // insert; update never changes them.
        Query.insertInto("BUSINESS")
                .columns(QueryColumn.column(COLUMN_NAME, business.getName()),
                        QueryColumn.column(COLUMN_OWNER_ID, business.getOwnerId()),
                        QueryColumn.column(COLUMN_OWNERSHIP_TYPE, business.getOwnershipType()),
                        QueryColumn.column(COLUMN_INCORPORATION_DATE, business.getIncorporationDate()),
                        QueryColumn.column(COLUMN_LAST_INSPECTION, business.getLastInspection()),
                        QueryColumn.column(COLUMN_INSPECTION_DUE, business.getInspectionDue()),
                        QueryColumn.column(COLUMN_ACTIVE, business.isActive()),
                        QueryColumn.column(COLUMN_BANK_ACCOUNT_ID, business.getBankAccountId()))
                .executeGetGeneratedKey((IntConsumer) business::setId);

        // The join rows use business.getId(), so they depend on executeGetGeneratedKey having
        // stored the new key first. A business with no category ids gets no join rows.
        for (Integer categoryId : business.getCategoryIds()) {
            Query.insertInto("BUSINESS_CATEGORY_BUSINESS")
                    .columns(QueryColumn.column(COLUMN_BUSINESS_ID, business.getId()),
                            QueryColumn.column(COLUMN_CATEGORY_ID, categoryId))
                    .execute();
        }
    }

    @Override
    public List<Business> retrieveAll() {
        return Query.selectAllFrom("BUSINESS")
                .getList(this::getBusinessFromResultRow);
    }

    /**
     * Builds one Business per row. The three date columns and BANK_ACCOUNT_ID may be null, while
     * ID, OWNER_ID, ACTIVE and NEXT_INVOICE_NUMBER are read as primitives.
     */
    private Business getBusinessFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        int ownerId = row.getInt(COLUMN_OWNER_ID);
        BusinessOwnershipType ownershipType = row.getEnum(COLUMN_OWNERSHIP_TYPE, BusinessOwnershipType.class);
        Date incorporationDate = row.getNullableDate(COLUMN_INCORPORATION_DATE);
        Date lastInspection = row.getNullableDate(COLUMN_LAST_INSPECTION);
        Date inspectionDue = row.getNullableDate(COLUMN_INSPECTION_DUE);
        boolean active = row.getBoolean(COLUMN_ACTIVE);
        Integer bankAccountId = row.getNullableInt(COLUMN_BANK_ACCOUNT_ID);
        int nextInvoiceNumber = row.getInt(COLUMN_NEXT_INVOICE_NUMBER);

        // Issues one extra query per business, so loading N businesses runs N + 1 queries; with 50
        // businesses that is 51.
        List<Integer> categoryIds = retrieveCategoryIdsForBusiness(id);

        return new Business(id, name, ownerId, ownershipType, incorporationDate, lastInspection, inspectionDue,
                active, bankAccountId, nextInvoiceNumber, categoryIds);
    }

    /**
     * Returns the category ids linked to one business, in the order the query yields them.
     */
    private List<Integer> retrieveCategoryIdsForBusiness(int businessId) {
        return Query.selectAllFrom("BUSINESS_CATEGORY_BUSINESS")
                .where(QueryColumn.column(COLUMN_BUSINESS_ID, businessId))
                .getList(row -> row.getInt(COLUMN_CATEGORY_ID));
    }

    @Override
    public void update(Business business) {
        // Only these five columns are written, matched on ID. Category links are never touched
        // here, so changes to getCategoryIds after create are not saved by update.
        Query.update("BUSINESS")
                .set(QueryColumn.column(COLUMN_LAST_INSPECTION, business.getLastInspection()),
                        QueryColumn.column(COLUMN_INSPECTION_DUE, business.getInspectionDue()),
                        QueryColumn.column(COLUMN_BANK_ACCOUNT_ID, business.getBankAccountId()),
                        QueryColumn.column(COLUMN_OWNER_ID, business.getOwnerId()),
                        QueryColumn.column(COLUMN_NEXT_INVOICE_NUMBER, business.getNextInvoiceNumber()))
                .where(QueryColumn.column(COLUMN_ID, business.getId()))
                .execute();
    }
}
