/*
 * Reads published stud registries from STUD_REGISTRY and, for each row, fetches its linked NPC ids
 * from STUD_REGISTRY_NPC before building the StudRegistry object that the repository layer caches.
 */
package com.sydalix.core.studregistry;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class StudRegistryDatabase implements RepositoryDatasource<StudRegistry, Integer> {

    @Override
    public List<StudRegistry> retrieveAll() {
        // Only rows whose PUBLISHED column equals true are returned, so an unpublished registry
        // never reaches the repository.
        return Query.selectAllFrom("STUD_REGISTRY")
                .where(QueryColumn.column("PUBLISHED", true))
                .getList(this::getFromResultRow);
    }

    private StudRegistry getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        String identifier = row.getString("IDENTIFIER");
        String description = row.getString("DESCRIPTION");
        String initialRequirementScript = row.getString("INITIAL_REQUIREMENT_SCRIPT");
        String requirementScript = row.getString("REQUIREMENT_SCRIPT");
        double initialFee = row.getDouble("INITIAL_FEE");
        double renewalFee = row.getDouble("RENEWAL_FEE");

        // Runs one extra query per registry row, so loading N registries issues N + 1 queries in
        // total.
        List<Integer> npcIds = getNpcsForRegistry(id);

        return new StudRegistry(id, name, identifier, description, initialRequirementScript, requirementScript, initialFee, renewalFee, npcIds);
    }

    /**
     * When no STUD_REGISTRY_NPC row carries the registry id, the registry ends up with no NPC ids.
     */
    private List<Integer> getNpcsForRegistry(int registryId) {
        return Query.selectAllFrom("STUD_REGISTRY_NPC")
                .where(QueryColumn.column("STUD_REGISTRY_ID", registryId))
                .getList(row -> row.getInt("NPC_ID"));
    }

}
