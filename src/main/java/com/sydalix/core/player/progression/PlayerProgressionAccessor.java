/*
 * Manages one player's XP, rank and milestones. The rank is cached per accessor and expired
 * whenever the ranks data module reloads. giveXp captures milestones and rank before adding XP,
 * then compares afterwards to notify the player of newly unlocked announced milestones and of a
 * rank change. It finishes by posting a ProgressionChangeEvent; the static sessions are shared by
 * all accessors.
 */
package com.sydalix.core.player.progression;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.rank.PlayerRankSession;
import com.sydalix.core.player.xp.XPSession;
import com.sydalix.core.rank.Rank;
import com.sydalix.core.rank.RankSession;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSubscriber;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class PlayerProgressionAccessor extends AbstractPlayerAccessor {

    @Service
    private static PlayerRankSession playerRankSession;
    @Service
    private static XPSession xpSession;
    @Service
    private static RankSession rankSession;
    @Service
    private static PlayerProgressionMilestoneSession playerProgressionMilestoneSession;

    /**
     * Every accessor shares this one subscriber for rank data loads, and each new accessor adds
     * its own expire callback to it.
     */
    private static final DataLoadSubscriber rankUpdateSubscriber = new DataLoadSubscriber(DataLoadModule.RANKS);

    /**
     * Computes the rank lazily through the player rank session and keeps it until it is expired or
     * set.
     */
    private final CachedValue<Rank> rank = new CachedValue<>(this::getUpdatedRank);

    public PlayerProgressionAccessor(CorePlayer player) {
        super(player);
        rankUpdateSubscriber.subscribe(rank::expire);
    }

    public Rank getRank() {
        return rank.get();
    }

    public Optional<Integer> getXpUntilNextRank() {
        return playerRankSession.getXpUntilNextRank(player);
    }

    /**
     * Order matters here. Milestones and rank must be read before XP is added; otherwise nothing
     * would appear newly unlocked and no rank change would be seen.
     */
    public void giveXp(int amount) {
        List<PlayerProgressionMilestoneInfo> previousMilestones = getMilestones();
        Rank previousRank = rank.get();
        xpSession.giveXpToPlayer(player, amount);
        List<PlayerProgressionMilestoneInfo> nextMilestones = getMilestones();
        List<PlayerProgressionMilestoneInfo> unlockedMilestones = determineUnlockedMilestones(previousMilestones, nextMilestones);
        unlockedMilestones.stream()
                .filter(PlayerProgressionMilestoneInfo::announce)
                .forEach(m -> player.notify(I18n.getLabel("milestone.unlocked", m.name())));

        // The rank is recomputed from the new XP total, because the cache still holds the previous
        // rank at this point.
        Rank rankForXp = rankSession.getRankForXp(getXp());
        // Any rank different from the previous one is announced, and the cache is set directly so
        // it need not be recomputed.
        if (!rankForXp.equals(previousRank)) {
            rank.set(rankForXp);
            player.notify(I18n.getLabel("rank.ranked-up", rankForXp.getName()));
        }

        // Read after the XP change so the event carries the remaining distance from the new total;
        // it is null if there is no next rank.
        Optional<Integer> xpUntilNext = getXpUntilNextRank();

        fireProgressionEvent(player, amount, rankForXp, xpUntilNext.orElse(null));
    }

    /**
     * Returns milestones unlocked in next but not in previous, comparing only by name and group as
     * the record's equals does. With previous unlocked {A} and next unlocked {A, B}, the result is
     * [B].
     */
    private List<PlayerProgressionMilestoneInfo> determineUnlockedMilestones(List<PlayerProgressionMilestoneInfo> previous, List<PlayerProgressionMilestoneInfo> next) {
        List<PlayerProgressionMilestoneInfo> previousUnlocked = previous.stream()
                .filter(PlayerProgressionMilestoneInfo::unlocked)
                .toList();
        return next.stream()
                .filter(PlayerProgressionMilestoneInfo::unlocked)
                .filter(Predicate.not(previousUnlocked::contains))
                .toList();
    }

    private void fireProgressionEvent(CorePlayer player, int changeValue, Rank currentRank, Integer xpUntilNext) {
        ProgressionChangeEvent event = new ProgressionChangeEvent(
                player,
                changeValue,
                player.getXp(),
                currentRank,
                xpUntilNext
        );
        ECEventBus.post(event);
    }

    /**
     * Delegates to the XP session and returns that session's flag. Unlike giveXp, it does not
     * update the cached rank, notify the player or post an event.
     */
    public boolean takeXp(int amount) {
       return xpSession.takeXpFromPlayer(player, amount);
    }

    public int getXp() {
        return player.getXp();
    }

    public boolean hasXp(int amount) {
        // The check is inclusive, so holding exactly the amount counts as enough.
        return this.getXp() >= amount;
    }

    public List<PlayerProgressionMilestoneInfo> getMilestones() {
        return playerProgressionMilestoneSession.getAllPlayerProgressionMilestones(player);
    }

    /**
     * Supplies the rank cache; it runs on the first get after creation or expiry.
     */
    private Rank getUpdatedRank() {
        return playerRankSession.getRankForPlayer(player);
    }
}
