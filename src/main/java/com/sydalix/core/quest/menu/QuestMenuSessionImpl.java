/*
 * Builds quest menu entries for a player: story-group sections, single quests offered by an NPC, a
 * block or no starter, and summaries of quests in progress. A group entry is kept only when some
 * quest beneath it, found by recursing through child groups, passes shouldShowOnMenu. Leaf groups
 * also get a completion percentage and may get a highlight placed ahead of their description.
 * Every single-quest list goes through processStartDetailsToQuestItemList, which filters, picks
 * first-play or replay text and rewards, and puts uncompleted quests before completed ones. All
 * data comes from the injected collaborators, and the class keeps no other state.
 */
package com.sydalix.core.quest.menu;

import com.sydalix.cdi.Service;
import com.sydalix.common.QuestType;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestRepository;
import com.sydalix.core.quest.QuestStartConditionSession;
import com.sydalix.core.quest.QuestStartDetails;
import com.sydalix.core.quest.QuestStringInterpolator;
import com.sydalix.core.quest.log.QuestLog;
import com.sydalix.core.quest.log.QuestLogRepository;
import com.sydalix.core.quest.log.QuestLogSession;
import com.sydalix.core.quest.placeholder.QuestPlaceholderSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.requirementcheck.QuestRequirementCheckSession;
import com.sydalix.core.quest.state.PlayerQuestData;
import com.sydalix.core.quest.state.PlayerQuestState;
import com.sydalix.core.quest.storygroup.QuestStoryGroup;
import com.sydalix.core.quest.storygroup.QuestStoryGroupRepository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public class QuestMenuSessionImpl implements QuestMenuSession {

    /**
     * No field is assigned in this class, so every collaborator must be populated before any
     * method runs.
     */
    @Service
    private QuestRepository questRepository;

    @Service
    private QuestStoryGroupRepository questStoryGroupRepository;

    @Service
    private QuestLogRepository questLogRepository;

    @Service
    private QuestLogSession questLogSession;

    @Service
    private QuestStartConditionSession questStartConditionSession;

    @Service
    private QuestRequirementCheckSession questRequirementCheckSession;

    @Service
    private QuestPlaceholderSession questPlaceholderSession;

    @Override
    public List<QuestMenuItem> retrieveQuestMenuSections(QuestPlayer player, QuestType questType) {
        // Root groups are those with no parent; each is dropped by buildGroupMenuItems unless it
        // leads to a visible quest of this type.
        List<QuestStoryGroup> questStoryGroups = questStoryGroupRepository.findGroupsWithNoParents();
        List<QuestMenuItem> groupMenuItems = buildGroupMenuItems(questStoryGroups, player, questType);

        List<Quest> orphanQuests = questRepository.findActiveQuestsNotInAnyStoryGroupByType(questType);
        // The stream is lazy, so the starter lookups run only when
        // processStartDetailsToQuestItemList consumes it.
        var orphanQuestStartElementPairs = orphanQuests.stream().map(q -> questStartConditionSession.findBlankStarterForQuest(player, q));
        List<QuestMenuItem> orphanedQuestMenuItems = processStartDetailsToQuestItemList(orphanQuestStartElementPairs, player);

        // Group sections always come before quests that belong to no group.
        List<QuestMenuItem> items = new ArrayList<>(groupMenuItems.size() + orphanedQuestMenuItems.size());
        items.addAll(groupMenuItems);
        items.addAll(orphanedQuestMenuItems);
        return items;
    }

    @Override
    public List<QuestMenuItem> retrieveQuestMenuSections(QuestPlayer player, QuestType questType, int storyGroupId) {
        List<QuestStoryGroup> childGroups = questStoryGroupRepository.findChildGroups(storyGroupId);

        // A group with child groups lists only those children, and only a leaf group lists its
        // quests, so one screen never mixes the two kinds.
        if (childGroups.isEmpty()) {
            List<Quest> quests = questRepository.findActiveQuestsByStoryGroupAndType(storyGroupId, questType);
            Stream<QuestStartDetails> startElementPairs = quests.stream().map(q -> questStartConditionSession.findBlankStarterForQuest(player, q));
            return processStartDetailsToQuestItemList(startElementPairs, player);
        }

        return buildGroupMenuItems(childGroups, player, questType);
    }

    private List<QuestMenuItem> buildGroupMenuItems(List<QuestStoryGroup> groups, QuestPlayer player, QuestType questType) {
        // The cast widens each QuestStoryGroupMenuItem so the result fits List<QuestMenuItem>.
        return groups.stream().filter(group -> canPlayerPlayAnyQuestInGroup(group, player, questType))
                .map(group -> buildMenuItem(group, player)).map(QuestMenuItem.class::cast).toList();
    }

    private QuestStoryGroupMenuItem buildMenuItem(QuestStoryGroup group, QuestPlayer player) {
        Double completionPercentage = calculateStoryGroupCompletionPercentageForPlayer(group, player);
        String description = buildStoryGroupDescriptionForPlayer(group, player);
        return new QuestStoryGroupMenuItem(group.getId(), group.getName(), description, completionPercentage);
    }

    /**
     * Recursive check: a leaf group is playable if any active quest of the type passes
     * shouldShowOnMenu, and any other group is playable if any child is. Quests tied directly to a
     * group that has children are not examined. Only shouldShowOnMenu applies here, not the
     * showOnMenu and in-progress filters used when quests are listed.
     */
    private boolean canPlayerPlayAnyQuestInGroup(QuestStoryGroup group, ECPlayer player, QuestType questType) {
        List<QuestStoryGroup> childGroups = questStoryGroupRepository.findChildGroups(group.getId());

        if (childGroups.isEmpty()) {
            List<Quest> questsInGroup = questRepository.findActiveQuestsByStoryGroupAndType(group.getId(), questType);
            return questsInGroup.stream()
                    .map(q -> questStartConditionSession.findBlankStarterForQuest(player, q))
                    .anyMatch(q -> shouldShowOnMenu(q, player));
        }

        return childGroups.stream().anyMatch(g -> canPlayerPlayAnyQuestInGroup(g, player, questType));
    }

    private String buildStoryGroupDescriptionForPlayer(QuestStoryGroup questStoryGroup, ECPlayer player) {
        String description = questStoryGroup.getDescription();

        Optional<String> highlight = getStoryGroupHighlightToShow(questStoryGroup, player);
        if (highlight.isPresent()) {
            // A highlight "H" and description "D" give "H", a blank line, then "D".
            description = highlight.get() + "\n\n" + description;
        }
        return description;
    }

    /**
     * Returns the highlight of the quest in the group with the latest time in the player's logs,
     * among quests that have a highlight; quests with no time in the logs are skipped. For
     * example, if quest A's latest time is 100 and quest B's is 250, B's highlight is used.
     */
    private Optional<String> getStoryGroupHighlightToShow(QuestStoryGroup questStoryGroup, ECPlayer player) {

        record QuestHighlightPair(Quest quest, String highlight) {
            boolean hasHighlight() {
                return highlight != null;
            }
        }

        record MostRecentItem(QuestHighlightPair highlightPair, Long time) {
            boolean hasBeenPlayed() {
                return time != null;
            }
        }

        // Quests of every type are considered here, not only the type being browsed.
        List<Quest> quests = questRepository.findActiveQuestsByStoryGroup(questStoryGroup.getId());

        List<QuestLog> playersLogs = questLogRepository.findOrderedQuestCompletedLogsForPlayer(player.getId());

        // Highlight of the most recently played quest in the group that has one
        return quests.stream()
                .map(q -> {
                    // A null highlight is filtered out on the next step.
                    String highlight = determineStoryGroupHighlight(q, player);
                    return new QuestHighlightPair(q, highlight);
                })
                .filter(QuestHighlightPair::hasHighlight)
                .map(p -> {
                    Long mostRecentTime = questLogSession.findMostRecentTimeForQuest(playersLogs, p.quest().getId()).orElse(null);
                    return new MostRecentItem(p, mostRecentTime);
                })
                .filter(MostRecentItem::hasBeenPlayed)
                .max(Comparator.comparingLong(MostRecentItem::time))
                .map(MostRecentItem::highlightPair)
                .map(QuestHighlightPair::highlight);
    }

    private String determineStoryGroupHighlight(Quest quest, ECPlayer player) {
        // The override comes from the player's most recent non-reset log; if there is no such log,
        // or its override is null, Optional.map yields empty and the quest's own highlight is
        // used.
        return questLogRepository.findMostRecentNonResetLogByQuestAndPlayer(quest.getId(), player.getId())
                .map(QuestLog::getStoryGroupHighlightOverride)
                .orElseGet(quest::getStoryGroupHighlight);
    }

    /**
     * Returns null for a group that has child groups and for a leaf with no active quests, so the
     * caller can show no percentage at all.
     */
    private Double calculateStoryGroupCompletionPercentageForPlayer(QuestStoryGroup questStoryGroup, ECPlayer player) {
        List<QuestStoryGroup> childrenGroups = questStoryGroupRepository.findChildGroups(questStoryGroup.getId());
        if (!childrenGroups.isEmpty()) {
            return null;
        }

        List<Quest> questsInStoryGroup = questRepository.findActiveQuestsByStoryGroup(questStoryGroup.getId());
        List<Integer> questsInStoryGroupIds = questsInStoryGroup.stream().map(Quest::getId).toList();
        if (questsInStoryGroupIds.isEmpty()) {
            return null;
        }
        int totalActiveQuestsInStoryGroup = questsInStoryGroupIds.size();

        List<QuestLog> questLogs = questLogRepository.findOrderedQuestCompletedLogsForPlayer(player.getId());

        // Distinct so repeat completions of a quest count once
        long completedCount = questLogs.stream().map(QuestLog::getQuestId).distinct()
                .filter(questsInStoryGroupIds::contains)
                .count();
        // The cast comes before the division, so 1 of 3 gives 33.33 rather than the 0 that integer
        // division would give.
        return (double) completedCount / totalActiveQuestsInStoryGroup * 100D;
    }

    @Override
    public List<QuestMenuItem> retrieveQuestMenuItemsForNpc(QuestPlayer player, NPC npc) {
        Stream<QuestStartDetails> quests = questStartConditionSession.findQuestsWithStartingNpc(player, npc);
        return processStartDetailsToQuestItemList(quests, player);
    }

    @Override
    public List<QuestMenuItem> retrieveQuestMenuItemsForBlockInteract(QuestPlayer questPlayer, BlockCoordinate block) {
        Stream<QuestStartDetails> quests = questStartConditionSession.findQuestsForBlockCoordinate(questPlayer, block);
        return processStartDetailsToQuestItemList(quests, questPlayer);
    }

    private List<QuestMenuItem> processStartDetailsToQuestItemList(Stream<QuestStartDetails> startDetails, QuestPlayer player) {
        // The player's logs are loaded once and shared by every item built below.
        List<QuestLog> playersQuestLogs = questLogRepository.findOrderedQuestCompletedLogsForPlayer(player.getId());
        // Quests are dropped when their start details say not to show them on the menu, when the
        // player already has them in progress, or when shouldShowOnMenu rejects them. Sorting on
        // the completed flag puts false before true. For an ordered stream the sort is stable, so
        // within each group the starter order is kept.
        return startDetails
                .filter(QuestStartDetails::showOnMenu)
                .filter(q -> !player.isQuestInProgress(q.quest().getId()))
                .filter(q -> shouldShowOnMenu(q, player))
                .map(quest -> buildMenuItem(quest, player, playersQuestLogs))
                .sorted(Comparator.comparing(QuestSingleMenuItem::isCompleted))
                .map(QuestMenuItem.class::cast)
                .toList();
    }

    private QuestSingleMenuItem buildMenuItem(QuestStartDetails startDetails, QuestPlayer player, List<QuestLog> playersQuestLogs) {
        Quest quest = startDetails.quest();
        // Only live quests can count as completed, so a quest that is not live always shows
        // first-play text and rewards.
        boolean completed = hasPlayerCompletedQuest(quest, playersQuestLogs);

        String description = completed ? determinePlayedDescription(quest, player) : quest.getNotYetPlayedDescription();
        // Placeholders are translated before interpolation, so any tokens that placeholders
        // produce are interpolated as well.
        description = questPlaceholderSession.translatePlaceholders(description, player, startDetails.quest());
        description = new QuestStringInterpolator(player).execute(description);

        // Replay rewards apply once the quest is completed, and first-time rewards apply before
        // that.
        double moneyReward = completed ? quest.getRewards().getReplayMoney() : quest.getRewards().getFirstMoney();
        int xpReward = completed ? quest.getRewards().getReplayXp() : quest.getRewards().getFirstXp();

        // A missing starting element gives a null start id. A money reward of zero or less gives
        // null rather than a formatted amount, while the XP reward is passed as is even when it is
        // 0.
        return new QuestSingleMenuItem(quest.getId(),
                quest.getName(),
                description,
                completed,
                !quest.isLive(),
                startDetails.startingElement() != null ? startDetails.startingElement().getId() : null,
                moneyReward > 0D ? EconomyUtilities.formatCurrency(moneyReward) : null,
                xpReward,
                startDetails.canPlayNow());
    }

    private boolean hasPlayerCompletedQuest(Quest quest, List<QuestLog> questLogs) {
        if (quest.isLive()) {
            // Any logged time for this quest in the player's logs counts as completed.
            Optional<Long> mostRecentPlay = questLogSession.findMostRecentTimeForQuest(questLogs, quest.getId());
            return mostRecentPlay.isPresent();
        }
        return false;
    }

    private String determinePlayedDescription(Quest quest, QuestPlayer player) {
        // The override from the most recent non-reset log wins. If there is no log or its override
        // is null, the has-been-played text is used, and if that is blank, the not-yet-played
        // text.
        return questLogRepository.findMostRecentNonResetLogByQuestAndPlayer(quest.getId(), player.getId())
                .map(QuestLog::getPlayedDescriptionOverride)
                .orElseGet(() -> {
                    if (quest.getHasBeenPlayedDescription().isBlank()) {
                        return quest.getNotYetPlayedDescription();
                    }

                    return quest.getHasBeenPlayedDescription();
                });
    }

    private boolean shouldShowOnMenu(QuestStartDetails startDetails, ECPlayer player) {
        // With no starting element, visibility rests only on the quest's hidden-when-not-complete
        // flag. Otherwise the requirement check on the starting element decides.
        if (startDetails.startingElement() == null) {
            return !startDetails.quest().isHiddenFromMenuWhenNotComplete();
        }

        return questRequirementCheckSession.canPlayerSeeOnQuestMenu(player, startDetails.startingElement());
    }

    @Override
    public List<QuestInProgressMenuItem> retrieveInProgressQuestMenuItemsForPlayer(QuestPlayer player) {
        Stream<Quest> inProgressQuests = getPlayersInProgressQuests(player);
        return inProgressQuests.map(q -> buildMenuItem(q, player)).toList();
    }

    private QuestInProgressMenuItem buildMenuItem(Quest q, QuestPlayer player) {
        // Each name comes from the objective's lifecycle for this player and is interpolated with
        // both the player and that lifecycle as context.
        PlayerQuestState state = player.getStateForQuest(q.getId());
        List<String> objectiveNames = state.getActiveObjectives()
                .map(o -> o.getLifecycle(player))
                .map(l -> new QuestStringInterpolator(player, l).execute(l.getName()))
                .toList();
        return new QuestInProgressMenuItem(q.getId(), q.getName(), objectiveNames);
    }

    private Stream<Quest> getPlayersInProgressQuests(QuestPlayer player) {
        PlayerQuestData data = player.getPlayerQuestData();
        // One quest is yielded for each in-progress state the player holds.
        return data.getAllInProgressQuestStates().stream().map(PlayerQuestState::getQuest);
    }

}
