package com.sydalix.core.business.category;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

/**
 * Provides access to {@link BusinessCategory}s
 */
public class BusinessCategoryRepository extends Repository<BusinessCategory, Integer> {

    @Service
    private BusinessCategoryDatabase businessCategoryDatabase;

    @Override
    protected RepositoryDatasource<BusinessCategory, Integer> getDatasource() {
        return businessCategoryDatabase;
    }

    /**
     * Finds all enabled {@link BusinessCategory}s.
     *
     * @return a list of all enabled {@link BusinessCategory}s
     */
    public List<BusinessCategory> findAllEnabled() {
        // Works on the loaded categories, which are already limited to published ones.
        return findListByPredicates(BusinessCategory::isEnabled);
    }

}
