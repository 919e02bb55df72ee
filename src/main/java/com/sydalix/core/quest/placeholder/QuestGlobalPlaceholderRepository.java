/*
 * Repository of global quest placeholders, keyed by integer id and filled from
 * QuestGlobalPlaceholderDatabase. It is also indexed by identifier, so the placeholder translator
 * can fetch scripts by the names it finds in text.
 */
package com.sydalix.core.quest.placeholder;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class QuestGlobalPlaceholderRepository extends Repository<QuestGlobalPlaceholder, Integer> {

    @Service
    private QuestGlobalPlaceholderDatabase questGlobalPlaceholderDatabase;

    @Override
    protected RepositoryDatasource<QuestGlobalPlaceholder, Integer> getDatasource() {
        return questGlobalPlaceholderDatabase;
    }

    /**
     * The identifier is the secondary index key, so findByIndexKeys matches against it.
     */
    @Override
    protected Function<QuestGlobalPlaceholder, Object> getIndexFunction() {
        return QuestGlobalPlaceholder::getIdentifier;
    }

    /**
     * Identifiers must be given without the '%global_' prefix, as extracted by the translator.
     */
    public List<QuestGlobalPlaceholder> findGlobalPlaceholdersByIdentifiers(List<String> identifiers) {
        return findByIndexKeys(identifiers);
    }
}
