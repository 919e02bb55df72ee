/*
 * Repository for university books backed by UniversityBookDatabase, with an added lookup of the
 * books shelved at a given block coordinate.
 */
package com.sydalix.core.university.book;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;

import java.util.List;

public class UniversityBookRepository extends Repository<UniversityBook, Integer> {

    @Service
    private UniversityBookDatabase universityBookDatabase;

    @Override
    protected RepositoryDatasource<UniversityBook, Integer> getDatasource() {
        return universityBookDatabase;
    }

    public List<UniversityBook> findByBlockCoordinate(BlockCoordinate blockCoordinate) {
        // Matches with equals on each book's shelf position, and several books may share one
        // shelf, so a list is returned.
        return findListByPredicates(b -> b.getShelfPosition().equals(blockCoordinate));
    }

}
