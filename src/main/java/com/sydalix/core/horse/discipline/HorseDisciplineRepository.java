/*
 * Repository of horse–discipline links backed by HorseDisciplineDatabase and indexed by horse id,
 * so the links for one horse are found through that index. Clearing a horse deletes its rows in
 * the database and then drops the matching entries the repository holds.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class HorseDisciplineRepository extends Repository<HorseDiscipline, HorseDisciplineKey> {

    @Service
    private HorseDisciplineDatabase horseDisciplineDatabase;

    @Override
    protected RepositoryDatasource<HorseDiscipline, HorseDisciplineKey> getDatasource() {
        return horseDisciplineDatabase;
    }

    @Override
    protected Function<HorseDiscipline, Object> getIndexFunction() {
        // findByHorse looks up through this index via findListByIndexKey.
        return HorseDiscipline::getHorseId;
    }

    public List<HorseDiscipline> findByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }

    public void clearHorsesDisciplines(int horseId) {
        horseDisciplineDatabase.clearHorsesDisciplines(horseId);
        // Removing the matching entries here as well keeps the repository's held entries in step
        // with the table after the delete.
        removeByPredicate(d -> d.getHorseId() == horseId);
    }

}
