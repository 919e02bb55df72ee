/*
 * Searches every stored player on behalf of a searching player and returns one page of the
 * matches. The searcher's friend list is loaded once, and each player is wrapped as an item that
 * is starred when a friend's id equals theirs. The full list then goes to the inherited paginate
 * call, with the request as its filter object. The overridden hooks below give the Pagination base
 * the page size of 8, the per-item filter, the ordering and the page construction.
 */
package com.sydalix.mod.player.search;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.player.friend.PlayerFriendSession;

import java.util.Comparator;
import java.util.List;

public class PlayerSearchSessionImpl extends Pagination<PlayerSearchItem, PlayerSearchPage, Object, PlayerSearchRequest> implements PlayerSearchSession {
    @Service private PlayerRepository playerRepository;
    @Service private PlayerFriendSession playerFriendSession;
    @Service private PlayerTransformer playerTransformer;

    @Override
    public PlayerSearchPage searchPlayers(ECPlayer searchingPlayer, PlayerSearchRequest searchRequest, int pageNumber) {
        // Loaded once per search, so every item's star check reuses the same list instead of
        // asking the friend session for each player.
        List<CorePlayer> friendedPlayers = playerFriendSession.retrievePlayersFriends(searchingPlayer);
        List<PlayerSearchItem> items = playerRepository.streamAll().map(p -> toItem(p, friendedPlayers)).toList();
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, searchRequest);
    }

    private PlayerSearchItem toItem(ECPlayer player, List<CorePlayer> playersFriendedPlayers) {
        // Starred means any friend's id equals this player's id, so a searcher with no friends
        // gets no starred items.
        return new PlayerSearchItem(playerTransformer.toSimple(player.getCorePlayer()), playersFriendedPlayers.stream().anyMatch(p -> p.getId() == player.getId()));
    }

    @Override protected int getMaximumPerPage() { return MAXIMUM_PER_PAGE; }

    @Override
    protected boolean filter(PlayerSearchItem item, PlayerSearchRequest filterObject) {
        if (filterObject.mustBeOnline() && !item.player().online()) return false;
        if (filterObject.mustBeStarred() && !item.starredBySearchingPlayer()) return false;

        // The text is lower-cased and trimmed, so "  Bo " matches an ign of "Bobby". Blank text
        // matches every item that passed the flag checks, since any string contains the empty
        // string.
        String text = filterObject.searchText().toLowerCase().trim();
        boolean ignMatches = item.player().ign().toLowerCase().contains(text);

        if (ignMatches) return true;
        // The nickname is only consulted when the name did not match and the player actually has a
        // nickname.
        return item.player().hasNickname() && (item.player().nickname().toLowerCase().contains(text));
    }

    @Override
    protected Comparator<PlayerSearchItem> compare(Object sortOrderObject) {
        // Booleans order false before true, so unstarred items come before starred ones, and ties
        // fall to case-sensitive name order, e.g. "Zed" before "alice". The sort-order argument is
        // ignored.
        return Comparator.comparing(PlayerSearchItem::starredBySearchingPlayer).thenComparing(i -> i.player().ign());
    }

    @Override
    protected PlayerSearchPage buildPage(List<PlayerSearchItem> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, PlayerSearchRequest filterObject) {
        return new PlayerSearchPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

    private static final int MAXIMUM_PER_PAGE = 8;
}
