/*
 * Holds trust action configs keyed by TrustAction, filled from the injected
 * TrustActionConfigDatabase. It adds no lookups beyond those it inherits from Repository.
 */
package com.sydalix.core.trust.action;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.TrustAction;

public class TrustActionConfigRepository extends Repository<TrustActionConfig, TrustAction> {

    @Service
    private TrustActionConfigDatabase trustActionConfigDatabase;

    @Override
    protected RepositoryDatasource<TrustActionConfig, TrustAction> getDatasource() {
        return trustActionConfigDatabase;
    }
}
