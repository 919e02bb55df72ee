/*
 * Ranks leaderboard entries and answers session queries. Each entry the player adds is stored as a
 * new row, never merged with older ones. Rankings are built on each call from the stored entries:
 * the entries are optionally limited to those since the start time, reduced to one best entry per
 * player, sorted by the leaderboard's direction, numbered from 1, and enriched with player data.
 * Position, full-info and paged views all go through that ranking.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.cdi.Service;
import com.sydalix.common.LeaderboardDirection;
import com.sydalix.core.leaderboard.entry.LeaderboardEntry;
import com.sydalix.core.leaderboard.entry.LeaderboardEntryRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

public class LeaderboardSessionImpl implements LeaderboardSession {

    @Service
    private LeaderboardRepository leaderboardRepository;
    @Service
    private LeaderboardEntryRepository leaderboardEntryRepository;
    @Service
    private PlayerRepository playerRepository;
    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public void addEntryToLeaderboard(ECPlayer player, Leaderboard leaderboard, double value) {
        // Id 0 is passed as the new entry's id, and the current time in milliseconds becomes its
        // timestamp.
        final LeaderboardEntry newEntry = new LeaderboardEntry(
                0, leaderboard.getId(), player.getId(), value, System.currentTimeMillis()
        );
        leaderboardEntryRepository.add(newEntry);
    }

    @Override
    public Optional<Double> getPlayersLeaderboardScore(ECPlayer player, Leaderboard leaderboard) {
        // The score comes straight from the entry repository's best entry, while position is taken
        // from the ranked list limited by the start time.
        final Optional<LeaderboardEntry> highestEntry = leaderboardEntryRepository.findBestEntryForPlayer(leaderboard, player);
        return highestEntry.map(LeaderboardEntry::getValue);
    }

    @Override
    public Optional<Integer> getPlayersLeaderboardPosition(ECPlayer player, Leaderboard leaderboard) {
        // The whole ranking is built just to find one player. The result is empty if the player
        // has no entry in the ranked period.
        final List<LeaderboardEntryInfo> entries = getLeaderboardEntries(leaderboard);
        return entries.stream()
                .filter(e -> e.player().id() == player.getId())
                .findFirst()
                .map(LeaderboardEntryInfo::position);
    }

    @Override
    public LeaderboardInfo getLeaderboard(int leaderboardId) {
        final Leaderboard leaderboard = leaderboardRepository.findByKey(leaderboardId);
        final List<LeaderboardEntryInfo> entries = getLeaderboardEntries(leaderboard);

        return new LeaderboardInfo(
                leaderboard.getId(),
                leaderboard.getName(),
                leaderboard.getDescription(),
                leaderboard.getScoreLabel(),
                entries
        );
    }

    @Override
    public List<LeaderboardEntryInfo> getLeaderboardEntries(Leaderboard leaderboard) {
        // A null start time means no cutoff, so all entries are ranked.
        final Date startTime = leaderboard.getStartTime() != null ? new Date(leaderboard.getStartTime()) : null;
        return getLeaderboardEntries(leaderboard, startTime);
    }

    @Override
    public List<LeaderboardEntryInfo> getAllTimeEntries(int leaderboardId) {
        final Leaderboard leaderboard = leaderboardRepository.findByKey(leaderboardId);
        return getLeaderboardEntries(leaderboard, null);
    }

    private List<LeaderboardEntryInfo> getLeaderboardEntries(Leaderboard leaderboard, Date since) {
        final List<LeaderboardEntry> allEntries = since != null
                ? leaderboardEntryRepository.findByLeaderboardSince(leaderboard.getId(), since)
                : leaderboardEntryRepository.findByLeaderboard(leaderboard.getId());
        // Player ids are kept in first-seen order, which decides tie order later.
        final List<Integer> uniquePlayers = allEntries.stream()
                .map(LeaderboardEntry::getPlayerId)
                .distinct()
                .toList();

        // Each player's best entry is the minimum under the sort comparator. For ASCENDING that is
        // the lowest value; for DESCENDING the reversed comparator makes it the highest. The
        // orElseThrow never fires, because each id came from allEntries. The scan is repeated once
        // per player.
        List<LeaderboardEntry> entries = new ArrayList<>(uniquePlayers.size());
        for (Integer player : uniquePlayers) {
            final LeaderboardEntry playersBest = allEntries.stream()
                    .filter(e -> e.getPlayerId() == player.intValue())
                    .min(getSortComparator(leaderboard))
                    .orElseThrow();

            entries.add(playersBest);
        }

        // The sort is stable, so players with equal best values keep their first-seen order.
        entries = entries.stream()
                .sorted(getSortComparator(leaderboard))
                .toList();

        // Positions are consecutive with no shared ranks. For example, on a DESCENDING board with
        // entries A=5, B=9 and A=7, the bests are A=7 and B=9, giving B position 1 and A position
        // 2.
        final AtomicInteger position = new AtomicInteger(1);
        return entries.stream()
                .map(e -> buildEntryInfo(position.getAndIncrement(), e))
                .toList();
    }

    @Override
    public boolean doAnyLeaderboardsUseNpc(int npcId) {
        // True when at least one leaderboard lists this NPC.
        List<Leaderboard> leaderboards = leaderboardRepository.findByNpc(npcId);
        return !leaderboards.isEmpty();
    }

    @Override
    public List<LeaderboardSimpleInfo> getLeaderboardsForNpc(int npcId) {
        List<Leaderboard> leaderboards = leaderboardRepository.findByNpc(npcId);
        return leaderboards.stream()
                .map(this::buildSimpleInfo)
                .toList();
    }

    private LeaderboardSimpleInfo buildSimpleInfo(Leaderboard leaderboard) {
        return new LeaderboardSimpleInfo(
                leaderboard.getId(),
                leaderboard.getName()
        );
    }

    private LeaderboardEntryInfo buildEntryInfo(int position, LeaderboardEntry leaderboardEntry) {
        // One player lookup is made per ranked entry.
        final CorePlayer player = playerRepository.findByKey(leaderboardEntry.getPlayerId());

        return new LeaderboardEntryInfo(
                position,
                playerTransformer.toSimple(player),
                leaderboardEntry.getValue(),
                leaderboardEntry.getTimeStamp()
        );
    }

    /**
     * Orders entries by value, ascending for ASCENDING and descending for any other direction.
     */
    private Comparator<LeaderboardEntry> getSortComparator(Leaderboard leaderboard) {
        final Comparator<LeaderboardEntry> comparator = Comparator.comparingDouble(LeaderboardEntry::getValue);
        return leaderboard.getDirection() == LeaderboardDirection.ASCENDING
                ? comparator
                : comparator.reversed();
    }
}
