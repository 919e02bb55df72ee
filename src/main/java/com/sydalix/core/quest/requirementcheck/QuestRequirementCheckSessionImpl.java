/*
 * Runs every injected QuestRequirementCheck against a player and quest start element. A quest that
 * is not live bypasses the checks entirely. A detailed call folds the check responses into one
 * AccumulatedResponse and stops early once both play and menu display are denied. The two Boolean
 * methods ask each check independently, and each check recomputes its full response per call.
 */
package com.sydalix.core.quest.requirementcheck;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.check.QuestRequirementCheck;
import com.sydalix.core.quest.requirementcheck.response.NotLiveQuestResponse;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class QuestRequirementCheckSessionImpl implements QuestRequirementCheckSession {

    @Service
    private ServiceInstance<QuestRequirementCheck> questRequirementChecks;

    @Override
    public QuestRequirementCheckResponse doesPlayerMeetQuestRequirements(ECPlayer player, QuestStartElement startElement) {
        // Quests that are not live short-circuit before any check runs.
        if (!startElement.getQuest().isLive()) {
            return new NotLiveQuestResponse(player);
        }

        var accumulated = new AccumulatedResponse();
        for (var check : questRequirementChecks) {
            var response = check.performCheck(player, startElement);
            accumulated.apply(response);
            // Stopping here skips the remaining checks, so their messages are not collected.
            if (accumulated.isBlocksQuestCompletely()) {
                return accumulated;
            }
        }
        return accumulated;
    }

    @Override
    public Boolean canPlayerPlayQuest(ECPlayer player, QuestStartElement startElement) {
        if (!startElement.getQuest().isLive()) {
            // Offline quests depend only on this permission; requirement checks are ignored.
            return player.hasPermission("sydalix.quest.play-offline");
        }
        // True only if every check allows play; with no checks registered the result is true.
        // noneMatch stops at the first check that denies.
        return questRequirementChecks.stream()
            .noneMatch(Predicate.not(c -> c.canPlay(player, startElement)));
    }

    @Override
    public Boolean canPlayerSeeOnQuestMenu(ECPlayer player, QuestStartElement startElement) {
        if (!startElement.getQuest().isLive()) {
            return player.hasPermission("sydalix.quest.play-offline");
        }
        return questRequirementChecks.stream()
            .noneMatch(Predicate.not(c -> c.mayShowOnMenu(player, startElement)));
    }

    /**
     * Combines responses with AND semantics: each flag starts true and only ever flips to false,
     * so a single denying check denies overall.
     */
    private static class AccumulatedResponse implements QuestRequirementCheckResponse {
        private boolean canPlay = true;
        private boolean mayShowOnMenu = true;
        private final List<String> messages = new ArrayList<>(0);

        public boolean isBlocksQuestCompletely() {
            return !canPlay() && !mayShowOnMenu();
        }

        public void apply(QuestRequirementCheckResponse response) {
            if (!response.canPlay()) {
                this.canPlay = false;
            }
            if (!response.mayShowOnMenu()) {
                this.mayShowOnMenu = false;
            }
            String message = response.message();
            // Null messages are skipped, so only checks that explain themselves contribute text.
            if (message != null) {
                this.messages.add(message);
            }
        }

        @Override
        public boolean canPlay() {
            return canPlay;
        }

        @Override
        public boolean mayShowOnMenu() {
            return mayShowOnMenu;
        }

        @Override
        public String message() {
            // Collected messages are joined with ", ", for example "a" and "b" give "a, b".
            return String.join(", ", messages);
        }
    }
}
