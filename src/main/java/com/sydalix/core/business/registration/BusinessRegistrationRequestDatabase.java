/*
 * Stores business registration requests in two tables: one row per request, and one link row per
 * category id in a second table. create inserts the request, takes the database-generated key as
 * its id, then writes the category links. update rewrites the request's columns and replaces all
 * of its links. retrieveAll reads each request row and runs one more query per row to load that
 * request's category ids.
 */
package com.sydalix.core.business.registration;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.BusinessOwnershipType;
import com.sydalix.common.BusinessRegistrationRequestStatus;

import java.util.List;
import java.util.function.IntConsumer;

import static com.sydalix.base.database.QueryColumn.column;

/**
 * The two tables are joined by id: REGISTRATION_REQUEST_ID in the category table holds the ID of a
 * row in the request table, so links must be written only after that ID exists.
 */
public class BusinessRegistrationRequestDatabase implements RepositoryDatasource<BusinessRegistrationRequest, Integer> {
    private static final String BUSINESS_REGISTRATION_REQUEST = "BUSINESS_REGISTRATION_REQUEST";
    private static final String BUSINESS_REGISTRATION_REQUEST_CATEGORY = "BUSINESS_REGISTRATION_REQUEST_CATEGORY";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_OWNERSHIP_TYPE = "OWNERSHIP_TYPE";
    private static final String COLUMN_BUSINESS_NAME = "BUSINESS_NAME";
    private static final String COLUMN_REQUEST_BODY = "REQUEST_BODY";
    private static final String COLUMN_STATUS = "STATUS";
    private static final String COLUMN_STATUS_MESSAGE = "STATUS_MESSAGE";
    private static final String COLUMN_BUSINESS_ID = "BUSINESS_ID";
    private static final String COLUMN_REGISTRATION_REQUEST_ID = "REGISTRATION_REQUEST_ID";
    private static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";

    /**
     * Inserts the request row without an ID, leaving the database to generate it, and stores the
     * status by its enum name.
     */
    @Override
    public void create(BusinessRegistrationRequest request) {
        Query.insertInto(BUSINESS_REGISTRATION_REQUEST)
                .columns(column(COLUMN_PLAYER_ID, request.getPlayerId()),
                        column(COLUMN_OWNERSHIP_TYPE, request.getOwnershipType()),
                        column(COLUMN_BUSINESS_NAME, request.getBusinessName()),
                        column(COLUMN_REQUEST_BODY, request.getRequestBody()),
                        column(COLUMN_STATUS, request.getBusinessRegistrationRequestStatus().name()),
                        column(COLUMN_STATUS_MESSAGE, request.getStatusMessage()),
                        column(COLUMN_BUSINESS_ID, request.getBusinessId()))
                .executeGetGeneratedKey((IntConsumer) request::setId);
        // The previous statement has already set the generated key on the request, so
        // request.getId() here is the new id. With an empty category list, no link rows are
        // written.
        for (Integer categoryId : request.getCategoryIds()) {
            Query.insertInto(BUSINESS_REGISTRATION_REQUEST_CATEGORY)
                    .columns(column(COLUMN_REGISTRATION_REQUEST_ID, request.getId()),
                            column(COLUMN_CATEGORY_ID, categoryId))
                    .execute();
        }
    }

    /**
     * Loads every request. The row mapper runs a separate category query for each row, so N
     * requests cost N + 1 queries.
     */
    @Override
    public List<BusinessRegistrationRequest> retrieveAll() {
        return Query.selectAllFrom(BUSINESS_REGISTRATION_REQUEST)
                .getList(this::getBusinessRegistrationRequestFromResultRow);
    }

    /**
     * Maps one request row. STATUS_MESSAGE and BUSINESS_ID use the nullable readers because the
     * session creates requests with both null and fills them only on denial, deletion or approval.
     */
    private BusinessRegistrationRequest getBusinessRegistrationRequestFromResultRow(ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        final int playerId = row.getInt(COLUMN_PLAYER_ID);
        final BusinessOwnershipType ownershipType = row.getEnum(COLUMN_OWNERSHIP_TYPE, BusinessOwnershipType.class);
        final String businessName = row.getString(COLUMN_BUSINESS_NAME);
        final String requestBody = row.getString(COLUMN_REQUEST_BODY);
        final BusinessRegistrationRequestStatus status = row.getEnum(COLUMN_STATUS, BusinessRegistrationRequestStatus.class);
        final String statusMessage = row.getNullableString(COLUMN_STATUS_MESSAGE);
        final Integer businessId = row.getNullableInt(COLUMN_BUSINESS_ID);
        final List<Integer> categoryIds = retrieveCategoryIdsForRegistrationRequest(id);
        return new BusinessRegistrationRequest(id, playerId, ownershipType, businessName, requestBody,
                status, statusMessage, businessId, categoryIds);
    }

    /**
     * Collects the CATEGORY_ID of each link row whose REGISTRATION_REQUEST_ID equals the given
     * request id.
     */
    private List<Integer> retrieveCategoryIdsForRegistrationRequest(int requestId) {
        return Query.selectAllFrom(BUSINESS_REGISTRATION_REQUEST_CATEGORY)
                .where(column(COLUMN_REGISTRATION_REQUEST_ID, requestId))
                .getList(row -> row.getInt(COLUMN_CATEGORY_ID));
    }

    /**
     * Overwrites the editable columns of the row matching the request's id. PLAYER_ID is not in
     * the SET list, so the owner of a request never changes here.
     */
    @Override
    public void update(BusinessRegistrationRequest businessRegistrationRequest) {
        Query.update(BUSINESS_REGISTRATION_REQUEST)
                .set(column(COLUMN_BUSINESS_NAME, businessRegistrationRequest.getBusinessName()),
                        column(COLUMN_OWNERSHIP_TYPE, businessRegistrationRequest.getOwnershipType()),
                        column(COLUMN_REQUEST_BODY, businessRegistrationRequest.getRequestBody()),
                        column(COLUMN_STATUS, businessRegistrationRequest.getBusinessRegistrationRequestStatus()),
                        column(COLUMN_STATUS_MESSAGE, businessRegistrationRequest.getStatusMessage()),
                        column(COLUMN_BUSINESS_ID, businessRegistrationRequest.getBusinessId()))
                .where(column(COLUMN_ID, businessRegistrationRequest.getId()))
                .execute();
        // Category links are replaced, not diffed: every existing link for this id is deleted,
        // then one row is inserted per current id. For example, links {2, 4} and a new list [4, 7]
        // end up as {4, 7}.
        Query.deleteFrom(BUSINESS_REGISTRATION_REQUEST_CATEGORY)
                .where(column(COLUMN_REGISTRATION_REQUEST_ID, businessRegistrationRequest.getId()))
                .execute();
        for (Integer categoryId : businessRegistrationRequest.getCategoryIds()) {
            Query.insertInto(BUSINESS_REGISTRATION_REQUEST_CATEGORY)
                    .columns(column(COLUMN_REGISTRATION_REQUEST_ID, businessRegistrationRequest.getId()),
                            column(COLUMN_CATEGORY_ID, categoryId))
                    .execute();
        }
    }
}
