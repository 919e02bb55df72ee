/*
 * Repository of NPCs keyed by id, backed by the injected NPCDatabase, with a query for enabled
 * ones.
 */
package com.sydalix.core.npc;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class NPCRepository extends Repository<NPC, Integer> {

    @Service
    private NPCDatabase npcDatabase;

    @Override
    protected RepositoryDatasource<NPC, Integer> getDatasource() {
        return npcDatabase;
    }

    /**
     * Filters the loaded, already published NPCs by their enabled flag.
     */
    public List<NPC> findAllEnabled() {
        return findListByPredicates(NPC::isEnabled);
    }
}
