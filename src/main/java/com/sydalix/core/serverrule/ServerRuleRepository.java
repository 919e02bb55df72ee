/*
 * Repository of server rules keyed by UUID, backed by ServerRuleDatabase rows.
 */
package com.sydalix.core.serverrule;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.UUID;

public class ServerRuleRepository extends Repository<ServerRule, UUID> {

    @Service
    private ServerRuleDatabase serverRuleDatabase;

    @Override
    protected RepositoryDatasource<ServerRule, UUID> getDatasource() {
        return serverRuleDatabase;
    }

    public List<ServerRule> findEnabled() {
        // Keeps only rules whose enabled flag is true; any ordering is left to the caller.
        return findListByPredicates(ServerRule::isEnabled);
    }

}
