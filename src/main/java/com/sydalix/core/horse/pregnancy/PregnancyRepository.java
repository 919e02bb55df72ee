/*
 * Provides pregnancy lookups over the injected PregnancyDatabase, mostly by composing predicates
 * on mother, owner, status and dates. Pregnancies are also indexed by their PregnancyHorse ids for
 * the horse-containing lookup. Name changes are written to the database directly and then mirrored
 * on the passed object.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;
import com.sydalix.common.PregnancyStatus;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public class PregnancyRepository extends Repository<Pregnancy, Integer>
{
    @Service
    private PregnancyDatabase pregnancyDatabase;

    @Override
    protected RepositoryDatasource<Pregnancy, Integer> getDatasource()
    {
        return pregnancyDatabase;
    }

    @Override
    protected RepositoryUpdatePolicy updatePolicy()
    {
        // Because the repository does not allow updates, updateNameForPregnancyHorse writes
        // through pregnancyDatabase itself.
        return RepositoryUpdatePolicy.UPDATE_NOT_ALLOWED;
    }

    @Override
    protected Function<Pregnancy, Object> getIndexFunction()
    {
        // The key is the list of the pregnancy's PregnancyHorse ids, e.g. horses 7 and 9 give [7,
        // 9], while findPregnancyContainingHorseId looks up a single id.
        return pregnancy -> pregnancy.getHorses().stream().map(PregnancyHorse::getId).toList();
    }

    public Optional<Pregnancy> findMostRecentPregnancyByMotherId(int horseId)
    {
        RepositorySearchQuery<Pregnancy> query = createSearchQuery();
        query.filter(p -> p.getMotherId() == horseId);
        // Reverse ordering puts the latest getPregnancyTime first ahead of the single() call.
        query.sortReverse(Comparator.comparing(Pregnancy::getPregnancyTime));
        return query.single();
    }

    public Optional<Pregnancy> findActivePregnancyByMotherId(int horseId)
    {
        return findSingleByPredicates(
                p -> p.getMotherId() == horseId,
                p -> p.getStatus().equals(PregnancyStatus.PREGNANT));
    }

    public List<Pregnancy> findActivePregnanciesWithDueTimeBefore(Date time)
    {
        // A null due date never matches, and before() is strict: with time 12:00, a due date of
        // exactly 12:00 is left for a later sweep.
        return findListByPredicates(
                p -> p.getStatus().equals(PregnancyStatus.PREGNANT),
                p -> p.getActualDueDate() != null && p.getActualDueDate().before(time));
    }

    public List<Pregnancy> findActivePregnanciesWithMiscarryTimeBefore(Date time)
    {
        // Uses the same rules as the due-date query, applied to the miscarriage date.
        return findListByPredicates(
                p -> p.getStatus().equals(PregnancyStatus.PREGNANT),
                p -> p.getMiscarriageDate() != null && p.getMiscarriageDate().before(time));
    }

    public List<Pregnancy> findPregnanciesByMotherAndStatus(int horseId, PregnancyStatus status)
    {
        return findListByPredicates(
                p -> p.getMotherId() == horseId,
                p -> p.getStatus().equals(status));
    }

    public List<Pregnancy> findPregnanciesByOwnerAndStatus(int ownerId, PregnancyStatus status)
    {
        return findListByPredicates(
                p -> p.getOwnerId() == ownerId,
                p -> p.getStatus().equals(status));
    }

    public Optional<Pregnancy> findPregnancyContainingHorseId(int horseId)
    {
        return findByIndexKeyIfExists(horseId);
    }

    public void updateNameForPregnancyHorse(PregnancyHorse pregnancyHorse, String name)
    {
        // The database is written first; if that call throws, the in-memory name stays as it was.
        pregnancyDatabase.updateNameForPregnancyHorse(pregnancyHorse.getId(), name);
        pregnancyHorse.setName(name);
    }
}
