/*
 * Repository of unscramble words backed by the database datasource, with a query for the words
 * allowed in play.
 */
package com.sydalix.core.unscramble;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class UnscrambleWordRepository extends Repository<UnscrambleWord, Integer> {
    
    @Service
    private UnscrambleWordDatabase unscrambleWordDatabase;

    @Override
    protected RepositoryDatasource<UnscrambleWord, Integer> getDatasource() {
        return unscrambleWordDatabase;
    }

    /**
     * Keeps only enabled words. The session picks a random word from this list, and if the list is
     * empty it schedules another try.
     */
    public List<UnscrambleWord> findEnabledWords() {
        return findListByPredicates(UnscrambleWord::isEnabled);
    }

}
