/*
 * Repository of blocked phrases keyed by String. getDatasource gives the inherited repository
 * logic the injected blocked phrase database to read from.
 */
package com.sydalix.core.blockedphrase;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

/**
 * Repository for blocked phrases.
 */
public class BlockedPhraseRepository extends Repository<BlockedPhrase, String> {
    @Service
    private BlockedPhraseDatabase blockedPhraseDatabase;

    @Override
    protected RepositoryDatasource<BlockedPhrase, String> getDatasource() {
        return blockedPhraseDatabase;
    }
}
