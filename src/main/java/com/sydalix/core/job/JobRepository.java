/*
 * Caches jobs from JobDatabase and indexes them by lower-cased identifier, adding lookups by
 * identifier, by linked NPC and by presence of an apply URL.
 */
package com.sydalix.core.job;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class JobRepository extends Repository<Job, Integer>
{
    @Service
    private JobDatabase jobDatabase;

    @Override
    protected RepositoryDatasource<Job, Integer> getDatasource()
    {
        return jobDatabase;
    }

    @Override
    protected Function<Job, Object> getIndexFunction()
    {
        // The index key is lower-cased, so identifiers that differ only in case collapse to the
        // same key.
        return j -> j.getIdentifier().toLowerCase();
    }

    public Optional<Job> findJobByIdentifier(final String jobIdentifier)
    {
        // Lower-cases the query to match the index, so "Police" and "police" find the same job. A
        // null identifier throws.
        return findByIndexKeyIfExists(jobIdentifier.toLowerCase());
    }

    public List<Job> findByNpcId(final int npcId)
    {
        // Checks every cached job against the predicate, so the cost grows with the number of
        // jobs.
        return findListByPredicates(j -> j.getNpcIds().contains(npcId));
    }

    public List<Job> findWithApplyUrl()
    {
        // Keeps only jobs whose apply URL has at least one non-whitespace character.
        return findListByPredicates(j -> !j.getApplyUrl().isBlank());
    }
}
