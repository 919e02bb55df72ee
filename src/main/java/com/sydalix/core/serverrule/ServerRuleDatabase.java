/*
 * Loads every row of SERVER_RULE as a ServerRule and serves as the datasource behind
 * ServerRuleRepository.
 */
package com.sydalix.core.serverrule;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;

public class ServerRuleDatabase implements RepositoryDatasource<ServerRule, UUID> {

    @Override
    public List<ServerRule> retrieveAll() {
        // No filter is applied here, so disabled rules are included; findEnabled in the repository
        // removes them.
        return Query.selectAllFrom("SERVER_RULE").getList(this::getFromResultRow);
    }

    private ServerRule getFromResultRow(ResultRow row) {
        UUID id = row.getUuid("ID");
        int displayOrder = row.getInt("DISPLAY_ORDER");
        String ruleText = row.getString("RULE_TEXT");
        boolean enabled = row.getBoolean("ENABLED");
        return new ServerRule(id, displayOrder, ruleText, enabled);
    }

}
