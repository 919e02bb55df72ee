/*
 * Reads every row of TRUST_ACTION into a TrustActionConfig, acting as the datasource behind
 * TrustActionConfigRepository.
 */
package com.sydalix.core.trust.action;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.TrustAction;

import java.util.List;

public class TrustActionConfigDatabase implements RepositoryDatasource<TrustActionConfig, TrustAction> {

    @Override
    public List<TrustActionConfig> retrieveAll() {
        return Query.selectAllFrom("TRUST_ACTION").getList(this::getFromResultRow);
    }

    private TrustActionConfig getFromResultRow(ResultRow row) {
        // The IDENTIFIER column is read as a TrustAction enum constant, which becomes the config's
        // key.
        TrustAction trustAction = row.getEnum("IDENTIFIER", TrustAction.class);
        int points = row.getInt("POINTS");
        // This is a nullable read, so an empty column becomes null rather than a number. The
        // config then keeps that null as its extra value.
        Integer additionalConfigValue = row.getNullableInt("ADDITIONAL_CONFIG_VALUE");
        return new TrustActionConfig(trustAction, points, additionalConfigValue);
    }
}
