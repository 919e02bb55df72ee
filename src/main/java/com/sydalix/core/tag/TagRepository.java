/*
 * Holds tags keyed by UUID, with TagDatabase as the datasource. It also keeps a second index on
 * each tag's name, built from getIndexFunction.
 */
package com.sydalix.core.tag;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.UUID;
import java.util.function.Function;

public class TagRepository extends Repository<Tag, UUID> {

    @Service
    private TagDatabase tagDatabase;

    @Override
    protected RepositoryDatasource<Tag, UUID> getDatasource() {
        return tagDatabase;
    }

    @Override
    protected Function<Tag, Object> getIndexFunction() {
        return Tag::getName;
    }

    /**
     * The lookup goes through the name index, so the argument must equal the value Tag::getName
     * returned for the stored tag.
     */
    public Tag getByName(String name) {
        return findByIndexKey(name);
    }
}
