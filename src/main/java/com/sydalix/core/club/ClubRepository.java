/*
 * Holds clubs loaded through ClubDatabase. Its lookups skip disbanded clubs by passing
 * Predicate.not(Club::isDisbanded) next to the other condition.
 */
package com.sydalix.core.club;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.ColorsHelper;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class ClubRepository extends Repository<Club, Integer> {

    @Service
    private ClubDatabase clubDatabase;

    @Override
    protected RepositoryDatasource<Club, Integer> getDatasource() {
        return clubDatabase;
    }

    public Optional<Club> findNonDisbandedClubByOwner(int ownerId) {
        return findSingleByPredicates(c -> c.getOwnerId() == ownerId, Predicate.not(Club::isDisbanded));
    }
    /**
     * Returns every club that is not disbanded.
     */
    public List<Club> findAllNonDisbandedClubs() {
        return findListByPredicates(Predicate.not(Club::isDisbanded));
    }
    /**
     * Names match case-insensitively, so "Dragons" blocks "dragons" while the first club is not
     * disbanded.
     */
    public Optional<Club> findActiveClubByName(String name) {
        return findSingleByPredicates(
                Predicate.not(Club::isDisbanded),
                c -> c.getName().equalsIgnoreCase(name));
    }
    public Optional<Club> findActiveClubByChatTag(String chatTag) {
        // Colour codes are stripped from the search tag and from each club's tag. Two tags that
        // differ only in colour or case then count as the same tag.
        final String fChatTag = ColorsHelper.stripColorsAndFormatting(chatTag);
        return findSingleByPredicates(
                Predicate.not(Club::isDisbanded),
                c -> ColorsHelper.stripColorsAndFormatting(c.getChatTag()).equalsIgnoreCase(fChatTag));
    }
}
