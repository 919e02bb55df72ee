/*
 * Holds loaded navigator items keyed by UUID, sourced from NavigatorItemDatabase.
 */
package com.sydalix.core.navigator;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.UUID;

public class NavigatorItemRepository extends Repository<NavigatorItem, UUID> {

    @Service
    private NavigatorItemDatabase navigatorItemDatabase;

    @Override
    protected RepositoryDatasource<NavigatorItem, UUID> getDatasource() {
        return navigatorItemDatabase;
    }

}
