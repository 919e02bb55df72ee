/*
 * Decides whether a player may start quests. findBlankStarterForQuest checks every time-active
 * starting element of one quest and folds the requirement responses into a CanPlayCheck. The three
 * trigger lookups share findMatchingQuests, which scans the non-archived quests and keeps, per
 * quest, the first starting element that matches the trigger and passes the requirement check.
 * Trigger results are always marked playable and shown on the menu.
 */
package com.sydalix.core.quest;

import com.sydalix.base.worldarea.WorldArea;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.QuestRequirementCheckSession;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

import java.awt.geom.Point2D;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Stream;

public class QuestStartConditionSessionImpl implements QuestStartConditionSession {

    @Service
    private QuestRepository questRepository;

    @Service
    private QuestRequirementCheckSession questRequirementCheckSession;

    @Override
    public QuestStartDetails findBlankStarterForQuest(ECPlayer player, Quest quest) {
        // Unlike the trigger lookups, the flags here come from the combined requirement responses
        // and may be false.
        final CanPlayCheck canPlayCheck = canPlayerPlayQuest(player, quest);
        return new QuestStartDetails(quest, canPlayCheck.canPlay, canPlayCheck.showOnMenu, canPlayCheck.blankStarter);
    }

    private CanPlayCheck canPlayerPlayQuest(ECPlayer player, Quest quest) {
        // A quest with no time-active starting elements collects to a default check: not playable,
        // not shown, and no blank starter.
        return quest.getTimeActiveStartingElements()
            .map(e -> new RequirementResponsePair(e, questRequirementCheckSession.doesPlayerMeetQuestRequirements(player, e)))
            .collect(combineRequirementChecks());
    }

    @Override
    public Optional<QuestStartDetails> findQuestWithStartingLocation(ECPlayer player, Coordinate coordinate) {
        // Only x and z form the 2D point; height is checked separately against the area's Y range.
        // The cast truncates toward zero, so 64.9 becomes 64 and -0.5 becomes 0.
        final Point2D.Double point = new Point2D.Double(coordinate.x(), coordinate.z());
        Stream<QuestStartDetails> starters = findMatchingQuests(
            player, e -> {
                final WorldArea locationReachArea = e.getLocationReachArea();
                // Elements without a reach area never match; the world identifier must equal the
                // coordinate's world exactly.
                return locationReachArea != null &&
                    locationReachArea.getDimension().getIdentifier().equals(coordinate.world()) &&
                    locationReachArea.getRangeY().containsValueWithin((int)coordinate.y()) &&
                    locationReachArea.getArea().contains(point);
            });
        // Takes the first quest in repository order whose element matches, so when areas overlap,
        // that order decides the result.
        return starters.findFirst();
    }

    @Override
    public Stream<QuestStartDetails> findQuestsWithStartingNpc(ECPlayer player, NPC npc) {
        // Elements without an NPC id are skipped before getNpc is called.
        return findMatchingQuests(player, e -> e.getNpcId() != null && e.getNpc().equals(npc));
    }

    @Override
    public Stream<QuestStartDetails> findQuestsForBlockCoordinate(ECPlayer player, BlockCoordinate coordinate) {
        // Elements without a block interaction are skipped before the equality check.
        return findMatchingQuests(player, e -> e.getBlockInteract() != null && e.getBlockInteract().equals(coordinate));
    }

    /**
     * The quest list is fetched when this is called, but the per-element filters and requirement
     * checks run only as the returned stream is consumed. Each quest yields at most one result:
     * its first element that passes both filters.
     */
    private Stream<QuestStartDetails> findMatchingQuests(ECPlayer player, Predicate<QuestStartElement> predicate) {
        return questRepository.findActiveQuests().stream()
            .map(quest ->
                quest.getTimeActiveStartingElements()
                    .filter(predicate)
                    .filter(e -> questRequirementCheckSession.canPlayerPlayQuest(player, e))
                    .findFirst()
                    .map(e -> new QuestStartDetails(quest, true, true, e)))
            .filter(Optional::isPresent)
            .map(Optional::get);
    }

    /**
     * Keeps each element with its own response, so the accumulator can read the requirement flags
     * and the blank-starter flag together.
     */
    private record RequirementResponsePair(QuestStartElement startElement, QuestRequirementCheckResponse response) {

    }

    /**
     * Folds the pairs into one CanPlayCheck; the merge step is used only when the stream is split,
     * as in a parallel stream.
     */
    private static Collector<RequirementResponsePair, CanPlayCheck, CanPlayCheck> combineRequirementChecks() {
        return Collector.of(
            CanPlayCheck::new,
            CanPlayCheck::apply,
            CanPlayCheck::merge
        );
    }

    /**
     * Mutable accumulator; it starts not playable, not shown and with no blank starter.
     */
    private static class CanPlayCheck {

        private boolean canPlay = false;
        private boolean showOnMenu = false;
        private QuestStartElement blankStarter;

        CanPlayCheck() {
        }

        CanPlayCheck(boolean canPlay, boolean showOnMenu,
                     QuestStartElement blankStarter) {
            this.canPlay = canPlay;
            this.showOnMenu = showOnMenu;
            this.blankStarter = blankStarter;
        }

        /**
         * Flags only turn on, never off: one passing element is enough. Among blank starters, the
         * last one seen wins. With element A as a non-playable blank starter and element B
         * playable, the result is canPlay true and blankStarter A.
         */
        void apply(RequirementResponsePair pair) {
            if (pair.response().canPlay()) {
                this.canPlay = true;
            }
            if (pair.response().mayShowOnMenu()) {
                this.showOnMenu = true;
            }
            if (pair.startElement().isBlankStarter()) {
                this.blankStarter = pair.startElement();
            }
        }

        /**
         * Flags combine with OR, and this side's blank starter takes precedence over the other
         * side's.
         */
        CanPlayCheck merge(CanPlayCheck other) {
            return new CanPlayCheck(
                canPlay || other.canPlay,
                showOnMenu || other.showOnMenu,
                blankStarter != null ? blankStarter : other.blankStarter
            );
        }
    }

}
