/*
 * Handles player quest requests: opening quest menus, starting quests from a location, a block or
 * a menu choice, tracking, pausing, abandoning and resetting quests, and running NPC conversation
 * objectives. Each handler gets the player's QuestPlayer view through require, calls the injected
 * sessions and repositories for data or state changes, and answers with a client-bound packet or a
 * Response. Conversations run as a loop. doNpcInteract asks the action process session for a
 * response, processResponseForPlayer turns a prompt response into player input, and that input
 * goes back into doNpcInteract until a response yields no input. A QuestException anywhere in that
 * loop aborts the tracked quest.
 */
package com.sydalix.mod.quest;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.Argb;
import com.sydalix.common.NotFoundException;
import com.sydalix.common.QuestType;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.npc.NPCRepository;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.quest.CannotPauseQuestException;
import com.sydalix.core.quest.CannotStartQuestException;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestActionProcessSession;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.QuestPlaySession;
import com.sydalix.core.quest.QuestRepository;
import com.sydalix.core.quest.QuestStartConditionSession;
import com.sydalix.core.quest.QuestStartDetails;
import com.sydalix.core.quest.QuestStartSession;
import com.sydalix.core.quest.QuestStringInterpolator;
import com.sydalix.core.quest.TrackedQuestDisplayInformation;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.QuestElement;
import com.sydalix.core.quest.element.QuestObjective;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.element.conversation.QuestConversationActionAutoAdvanceResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionDefaultResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionInvalidInputResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionObjectiveCompleteResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionPromptResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.element.lifecycle.QuestConversationObjectiveLifecycle;
import com.sydalix.core.quest.element.lifecycle.QuestElementLifecycle;
import com.sydalix.core.quest.element.lifecycle.QuestElementLifecycleStatus;
import com.sydalix.core.quest.element.lifecycle.QuestObjectiveElementLifecycle;
import com.sydalix.core.quest.menu.QuestInProgressMenuItem;
import com.sydalix.core.quest.menu.QuestMenuItem;
import com.sydalix.core.quest.menu.QuestMenuSession;
import com.sydalix.core.quest.menu.QuestObjectiveMenuItem;
import com.sydalix.core.quest.menu.QuestProgressMenuInfo;
import com.sydalix.core.quest.progress.QuestProgressResetSession;
import com.sydalix.core.quest.prompt.QuestAlertPrompt;
import com.sydalix.core.quest.prompt.QuestChoicePrompt;
import com.sydalix.core.quest.prompt.QuestChoicePrompt.Choice;
import com.sydalix.core.quest.prompt.QuestPrompt;
import com.sydalix.core.quest.prompt.QuestScriptPrompt;
import com.sydalix.core.quest.prompt.QuestTextPrompt;
import com.sydalix.core.quest.prompt.QuestYesNoPrompt;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.ActiveQuestStopwatch;
import com.sydalix.core.quest.state.ActiveQuestTimer;
import com.sydalix.core.quest.state.PlayerQuestState;
import com.sydalix.core.quest.storygroup.QuestStoryGroup;
import com.sydalix.core.quest.storygroup.QuestStoryGroupRepository;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.GroovyPromptNeededException;
import com.sydalix.groovy.executor.GroovyPromptScriptExecutor;
import com.sydalix.logging.Log;
import com.sydalix.mod.groovy.prompt.GroovyPromptService;
import com.sydalix.mod.packet.ClientBoundInProgressQuestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestCurrentMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestInfoDisplayUpdatePacket;
import com.sydalix.mod.packet.ClientBoundQuestMainMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundQuestMenuItemListPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.OptionPromptItem;
import com.sydalix.mod.prompt.SingleSelectionOptionPrompt;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class QuestServiceImpl implements QuestService {

    private static final Log log = Log.getLogger(QuestServiceImpl.class.getName());

    @Service
    private QuestPlaySession questPlaySession;
    @Service
    private QuestMenuSession questMenuSession;
    @Service
    private QuestStoryGroupRepository questStoryGroupRepository;
    @Service
    private QuestRepository questRepository;
    @Service
    private NPCRepository npcRepository;
    @Service
    private QuestActionProcessSession questActionProcessSession;
    @Service
    private QuestStartSession questStartSession;
    @Service
    private QuestProgressResetSession questProgressResetSession;
    @Service
    private QuestStartConditionSession questStartConditionSession;
    @Service
    private GroovyPromptService groovyPromptService;

    /**
     * Always returns success, whichever menu is sent. The pause and abandon handlers also call
     * this when the player declines, so declining reopens the quest menu.
     */
    @Override
    public Response onQuests(OnlinePlayer player) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        if (questPlayer.hasTrackedQuest()) {
            showCurrentQuestMenu(questPlayer);
        } else {
            ClientBoundQuestMainMenuOpenPacket packet = new ClientBoundQuestMainMenuOpenPacket();
            player.sendPacket(packet);
        }
        return ResponseFactory.success();
    }

    /**
     * The caller must have checked that a quest is tracked, because this reads the tracked state
     * directly. The menu shows the quest's not-yet-played description and lists only the
     * objectives that getObjectivesToShow keeps.
     */
    private void showCurrentQuestMenu(QuestPlayer player) {
        PlayerQuestState state = player.getTrackedQuestState();
        Quest quest = state.getQuest();

        QuestProgressMenuInfo questInfo = new QuestProgressMenuInfo(quest.getId(), quest.getName(),
                quest.getNotYetPlayedDescription(), state.allowPause(),
                getObjectiveMenuItems(player,
                        getObjectivesToShow(state.getElementLifecycles()).toList()));
        ClientBoundQuestCurrentMenuOpenPacket packet = new ClientBoundQuestCurrentMenuOpenPacket(questInfo);
        player.sendPacket(packet);
    }

    /**
     * Drops lifecycles whose status is NOT_ACTIVE, so every other status is kept, completed
     * objectives included. It then keeps only elements that are QuestObjective instances and drops
     * silent ones. The stream is lazy and can be consumed only once.
     */
    private <T extends QuestElement> Stream<QuestObjective> getObjectivesToShow(Stream<QuestElementLifecycle<T>> states) {
        return states.filter(Predicate.not(o -> o.getStatus() == QuestElementLifecycleStatus.NOT_ACTIVE))
                .map(QuestElementLifecycle::getElement)
                .filter(QuestObjective.class::isInstance)
                .map(QuestObjective.class::cast)
                .filter(Predicate.not(QuestObjective::isSilent));
    }

    /**
     * Boolean.compare puts false before true, and sorting an ordered stream keeps equal items in
     * their original order. For example, [A done, B open, C done] becomes [B, A, C].
     */
    private List<QuestObjectiveMenuItem> getObjectiveMenuItems(QuestPlayer player, List<QuestObjective> objectives) {
        // Open objectives are listed before completed ones
        return objectives.stream()
                .map(o -> buildObjectiveItem(o, player))
                .sorted((o1, o2) -> Boolean.compare(o1.completed(), o2.completed()))
                .toList();
    }

    /**
     * Completion is read from the tracked quest state, not from the objective's lifecycle. Name
     * and hint are both run through an interpolator built from the player and that lifecycle, so
     * the shown text can differ per player.
     */
    private QuestObjectiveMenuItem buildObjectiveItem(QuestObjective objective, QuestPlayer player) {
        boolean completed = player.getTrackedQuestState().isElementCompleted(objective);
        QuestObjectiveElementLifecycle<?> lifecycle = objective.getLifecycle(player);
        QuestStringInterpolator interpolator = new QuestStringInterpolator(player, lifecycle);

        String objectiveName = interpolator.execute(lifecycle.getName());
        String objectiveHint = interpolator.execute(lifecycle.getHint());

        return new QuestObjectiveMenuItem(objective.getId(), objectiveName, objectiveHint, completed);
    }

    /**
     * Starts the quest right away, with no ask-message confirmation and no async hand-off, unlike
     * the block path. A CannotStartQuestException is swallowed, so the player gets no alert.
     */
    @Override
    public void onStartingLocationReach(ECPlayer player, Coordinate coordinate) {
        Optional<QuestStartDetails> startResponse = questStartConditionSession.findQuestWithStartingLocation(player, coordinate);
        if (startResponse.isPresent()) {
            try {
                QuestPlayer questPlayer = player.require(QuestPlayer.class);
                questStartSession.startQuest(questPlayer, startResponse.get().quest(), startResponse.get().startingElement());
            } catch (CannotStartQuestException ignored) {}
        }
    }

    /**
     * With no match, nothing is sent.
     */
    @Override
    public void onStartingBlockInteract(ECPlayer player, BlockCoordinate blockCoordinate) {
        List<QuestStartDetails> quests = questStartConditionSession.findQuestsForBlockCoordinate(player, blockCoordinate)
                .toList();
        if (quests.isEmpty()) {
            return;
        }

        // A single match starts through the private startQuest on an async task, so any
        // confirmation it shows runs outside this call. With two or more matches, the quest list
        // is used only for its size. The menu items are fetched again from the menu session for
        // this block and shown under the standard quest-type title.
        if (quests.size() == 1) {
            QuestStartDetails starter = quests.get(0);
            TaskScheduler.executeAsyncTask(() -> startQuest(player, starter.quest(), starter.startingElement()));
        } else {
            QuestPlayer questPlayer = player.require(QuestPlayer.class);
            List<QuestMenuItem> menuSections = questMenuSession.retrieveQuestMenuItemsForBlockInteract(questPlayer, blockCoordinate);

            ClientBoundQuestMenuItemListPacket packet = new ClientBoundQuestMenuItemListPacket(
                    I18n.getLabel(QuestType.STANDARD.getMenuTitleKey()),
                    QuestType.STANDARD,
                    menuSections);
            player.sendPacket(packet);
        }
    }

    /**
     * Sends the in-progress quest list exactly as the menu session returns it, with no filtering
     * here.
     */
    @Override
    public void showInProgressQuestsMenu(OnlinePlayer player) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        List<QuestInProgressMenuItem> inProgressQuests =
                questMenuSession.retrieveInProgressQuestMenuItemsForPlayer(questPlayer);
        ClientBoundInProgressQuestsMenuOpenPacket packet = new ClientBoundInProgressQuestsMenuOpenPacket(inProgressQuests);
        player.sendPacket(packet);
    }

    /**
     * The title is the localized label of the given quest type's menu title key, and the sections
     * come from the menu session for that type.
     */
    @Override
    public void showAvailableQuestsMenu(OnlinePlayer player, QuestType questType) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        List<QuestMenuItem> menuSections = questMenuSession.retrieveQuestMenuSections(questPlayer, questType);
        ClientBoundQuestMenuItemListPacket packet = new ClientBoundQuestMenuItemListPacket(
                I18n.getLabel(questType.getMenuTitleKey()), questType, menuSections);
        player.sendPacket(packet);
    }

    /**
     * Unlike showAvailableQuestsMenu, the sections are limited to the story group, and the packet
     * title is the group's own name rather than the quest-type label.
     */
    @Override
    public void showMenuForGroup(OnlinePlayer player, int groupId, QuestType questType) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        List<QuestMenuItem> sections = questMenuSession.retrieveQuestMenuSections(questPlayer, questType, groupId);
        QuestStoryGroup group = questStoryGroupRepository.findByKey(groupId);
        ClientBoundQuestMenuItemListPacket packet = new ClientBoundQuestMenuItemListPacket(
                group.getName(), questType, sections);
        player.sendPacket(packet);
    }

    /**
     * Throws NotFoundException when the id matches no quest. The "Started" line is logged after
     * the private startQuest returns. That method returns normally even when the player declines
     * or the start fails, so this line does not prove the quest began.
     */
    @Override
    public void startQuest(ECPlayer player, int questId, UUID startElementId) {
        Quest quest = questRepository.findByKeyIfExists(questId)
                .orElseThrow(() -> new NotFoundException(String.format("Could not find quest with ID %s", questId)));
        log.info("Starting quest {} for {}", quest, player);
        QuestStartElement startElement = quest.getElementById(startElementId);
        startQuest(player, quest, startElement);
        log.info("Started quest {} for {}", quest, player);
    }

    /**
     * A blank ask message starts the quest without asking. Otherwise, only an explicit yes starts
     * it, and any other answer does nothing. A CannotStartQuestException from either path becomes
     * an error alert built from its title and message, and nothing is thrown to the caller.
     */
    private void startQuest(ECPlayer player, Quest quest, QuestStartElement startElement) {
        try {
            QuestPlayer questPlayer = player.require(QuestPlayer.class);
            if (!quest.getAskMessage().isBlank()) {
                ConfirmResponse response = player.getConfirmation().confirm(quest.getName(), quest.getAskMessage());
                if (response.isYes()) {
                    questStartSession.startQuest(questPlayer, quest, startElement);
                }
            } else {
                questStartSession.startQuest(questPlayer, quest, startElement);
            }
        } catch (CannotStartQuestException ex) {
            player.getAlert().error(ex.getTitle(), ex.getMessage());
        }
    }

    /**
     * Always returns the success label. Whatever setTrackedQuest does with an unknown or
     * unavailable id is left to the play session.
     */
    @Override
    public Response setTrackedQuest(OnlinePlayer player, int questId) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        questPlaySession.setTrackedQuest(questPlayer, questId);
        return ResponseFactory.success(I18n.getLabel("quest.set-tracked.set-active-response"));
    }

    /**
     * Three outcomes. If the tracked state disallows pausing, it fails before any prompt. A yes
     * pauses the quest, and a CannotPauseQuestException becomes a fail response carrying the
     * exception. Any non-yes answer reopens the quest menu through onQuests.
     */
    @Override
    public Response pauseTrackedQuest(OnlinePlayer player) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        if (!questPlayer.getTrackedQuestState().allowPause()) {
            return ResponseFactory.fail(I18n.getLabel("quest.pause.fail.prompt.title"),
                    I18n.getLabel("quest.cannot-pause"));
        }

        ConfirmResponse response = player.getConfirmation().confirm(
                I18n.getLabel("quest.pause-quest.prompt.title"),
                I18n.getLabel("quest.pause-quest.prompt.message")
        );
        if (response.isYes()) {
            try {
                questPlaySession.pauseTrackedQuest(questPlayer);
                return ResponseFactory.success(I18n.getLabel("quest.paused.paused-response"));
            } catch (CannotPauseQuestException ex) {
                return ResponseFactory.fail(I18n.getLabel("quest.pause.fail.prompt.title"), ex);
            }
        }
        return onQuests(player);
    }

    /**
     * The tracked-quest check runs before the confirmation, so a player with nothing tracked is
     * never asked. A non-yes answer reopens the menu, as in pauseTrackedQuest.
     */
    @Override
    public Response abandonTrackedQuest(OnlinePlayer player) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        if (!questPlayer.hasTrackedQuest()) {
            return ResponseFactory.fail(I18n.getLabel("quest.abandon.no-active-quest"));
        }

        ConfirmResponse response = player.getConfirmation().confirm(
                I18n.getLabel("quest.abandon-quest.prompt.title"),
                I18n.getLabel("quest.abandon-quest.prompt.message")
        );
        if (response.isYes()) {
            questPlaySession.abandonTrackedQuest(questPlayer);
            return ResponseFactory.success(I18n.getLabel("quest.abandon.abandoned-response"));
        }
        return onQuests(player);
    }

    /**
     * A non-yes answer returns a plain fail with no title or message. Only a yes reaches the reset
     * session.
     */
    @Override
    public Response resetQuestProgress(OnlinePlayer player) {
        ConfirmResponse response = player.getConfirmation().confirm(
                I18n.getLabel("quest.reset-progress.prompt.title"),
                I18n.getLabel("quest.reset-progress.prompt.message")
        );
        if (response.isYes()) {
            questProgressResetSession.resetQuestProgressForPlayer(player);
            return ResponseFactory.success(I18n.getLabel("quest.reset-progress.success.title"),
                    I18n.getLabel("quest.reset-progress.success.message"));
        }
        return ResponseFactory.fail();
    }

    /**
     * A null input marks the first step of a conversation, with no prompt answer yet.
     */
    @Override
    public boolean onObjectiveNpcInteract(QuestPlayer player, NPC npc) {
        return doNpcInteract(player, npc, null);
    }

    /**
     * Returns true whenever the session produced a response, whatever processing it then does.
     * Returns false only when the session had nothing for this NPC.
     */
    private boolean doNpcInteract(QuestPlayer player, NPC npc, Object promptInput) {
        Optional<QuestConversationActionResponse> response = questActionProcessSession.processNPCTalk(player, npc, promptInput);
        if (response.isPresent()) {
            processResponseForPlayer(response.get(), player);
            return true;
        }
        return false;
    }

    /**
     * When processResponse yields input, that input is sent back to the same objective's NPC, and
     * the result of that nested call is returned. Otherwise the result is false. Example: a text
     * prompt gets "abc", so doNpcInteract runs with "abc"; if the session then returns an
     * objective-complete response, the nested call returns true and so does this method. A
     * QuestException from any depth aborts the tracked quest with its message and returns false.
     */
    @Override
    public boolean processResponseForPlayer(QuestConversationActionResponse response, QuestPlayer player) {
        try {
            return processResponse(response, player)
                    .map(o -> doNpcInteract(player, response.getObjective().getNpc(), o))
                    .orElse(false);
        } catch (QuestException ex) {
            questPlaySession.abortTrackedQuestWithError(player, ex.getMessage());
            return false;
        }
    }

    /**
     * Only a prompt response yields a value. A prompt answered with null, such as a cancelled text
     * input, gives an empty result and ends the loop. Objective-complete activates the chosen
     * output on the player's lifecycle, invalid-input shows an error alert, and auto-advance
     * schedules the next step for when its future completes. An unknown response type throws
     * IllegalArgumentException, which processResponseForPlayer does not catch.
     */
    private Optional<Object> processResponse(QuestConversationActionResponse response, QuestPlayer player) {
        if (response instanceof QuestConversationActionPromptResponse questConversationActionPromptResponse) {
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
            Object input = processPrompt(onlinePlayer, questConversationActionPromptResponse.getPrompt());
            return Optional.ofNullable(input);
        } else if (response instanceof QuestConversationActionObjectiveCompleteResponse questConversationActionObjectiveCompleteResponse) {
            QuestConversationObjectiveLifecycle elementLifecycle =
                    questConversationActionObjectiveCompleteResponse.getObjective().getLifecycle(player);
            elementLifecycle.activateOutput(questConversationActionObjectiveCompleteResponse.getOutput());
            return Optional.empty();
        } else if (response instanceof QuestConversationActionInvalidInputResponse questConversationActionInvalidInputResponse) {
            player.getAlert().error(questConversationActionInvalidInputResponse.getTitle(),
                    questConversationActionInvalidInputResponse.getMessage());
            return Optional.empty();
        } else if (response instanceof QuestConversationActionAutoAdvanceResponse questConversationActionAutoAdvanceResponse) {
            questConversationActionAutoAdvanceResponse.getFuture()
                    .thenAccept(v -> doNextElement(player, response.getObjective()));
            return Optional.empty();
        } else if (response instanceof QuestConversationActionDefaultResponse) {
            return Optional.empty();
        }
        throw new IllegalArgumentException(String.format("Invalid conversation process response type: %s", response.getClass().getName()));
    }

    /**
     * Runs on an async task once the auto-advance future completes. It passes an empty map as
     * input instead of the null used by onObjectiveNpcInteract, so the session sees a non-null
     * input.
     */
    private void doNextElement(QuestPlayer player, QuestConversationObjective objective) {
        TaskScheduler.executeAsyncTask(() -> doNpcInteract(player, objective.getNpc(), Collections.emptyMap()));
    }

    /**
     * Each case casts to the prompt class that matches its type constant. The returned object
     * becomes the next conversation input: a String for text, the alert call's result for alert,
     * an Integer choice id, a Boolean for yes/no or script, or null. A null stops the loop.
     */
    private Object processPrompt(OnlinePlayer player, QuestPrompt questPrompt) {
        return switch (questPrompt.getType()) {
            case TEXT -> processTextPrompt(player, (QuestTextPrompt) questPrompt);
            case ALERT -> processAlertPrompt(player, (QuestAlertPrompt) questPrompt);
            case CHOICE -> processChoicePrompt(player, (QuestChoicePrompt) questPrompt);
            case YES_NO -> processYesNoPrompt(player, (QuestYesNoPrompt) questPrompt);
            case SCRIPT -> processScriptPrompt(player, (QuestScriptPrompt) questPrompt);
        };
    }

    /**
     * An empty Optional, with no text entered, becomes null and so ends the conversation loop.
     */
    private Object processTextPrompt(ECPlayer player, QuestTextPrompt questTextPrompt) {
        Optional<String> response = TextInputPrompt.showTextInputPrompt(player,
                questTextPrompt.getTitle(),
                questTextPrompt.getText());
        return response.orElse(null);
    }

    private Object processAlertPrompt(ECPlayer player, QuestAlertPrompt questAlertPrompt) {
        return player.getAlert().alert(questAlertPrompt.getTitle(), questAlertPrompt.getText());
    }

    /**
     * The session receives the selected choice's numeric id, not its text. No selection yields
     * null.
     */
    private Object processChoicePrompt(ECPlayer player, QuestChoicePrompt questChoicePrompt) {
        Optional<Choice> response = SingleSelectionOptionPrompt.showOptionPrompt(player,
                questChoicePrompt.getChoices(),
                this::buildOptionItem,
                questChoicePrompt.getTitle(),
                questChoicePrompt.getText());
        return response.map(Choice::id)
                .orElse(null);
    }

    /**
     * Adapts a Choice to the option prompt: the id and name come from the choice, and the choice
     * itself is returned as the item, which processChoicePrompt maps back to its id.
     */
    private OptionPromptItem<Choice> buildOptionItem(Choice choice) {
        return new OptionPromptItem<>() {
            @Override
            public int getId() {
                return choice.id();
            }

            @Override
            public String getName() {
                return choice.text();
            }

            @Override
            public Choice getItem() {
                return choice;
            }
        };
    }

    /**
     * Returns null when the response is neither yes nor no, so that case ends the conversation
     * instead of counting as a no.
     */
    private Object processYesNoPrompt(ECPlayer player, QuestYesNoPrompt questYesNoPrompt) {
        ConfirmResponse response = player.getConfirmation()
                .confirm(questYesNoPrompt.getTitle(), questYesNoPrompt.getText());
        if (response.isYes()) {
            return true;
        } else if (response.isNo()) {
            return false;
        }
        return null;
    }

    /**
     * The script runs with player, global and config DTOs plus the tracked quest state's Groovy
     * session data, so the player must have a tracked quest. A GroovyPromptNeededException passes
     * its request to the prompt service and still returns true. Any other GroovyException is
     * logged under the prompt's title and returns false.
     */
    private Object processScriptPrompt(ECPlayer player, QuestScriptPrompt questScriptPrompt) {
        QuestPlayer questPlayer = player.require(QuestPlayer.class);
        try {
            GroovyPromptScriptExecutor.start(questScriptPrompt.getScript())
                    .withPlayer(new APIPlayerDtoImpl(player.getCorePlayer()))
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .withSessionData(questPlayer.getTrackedQuestState().getGroovyScriptSessionData())
                    .execute();
            return true;
        } catch (GroovyPromptNeededException ex) {
            groovyPromptService.processPromptRequests(player, ex.getRequest());
            return true;
        } catch (GroovyException ex) {
            log.error(String.format("Error executing prompt script %s", questScriptPrompt.getTitle()), ex);
            return false;
        }
    }

    /**
     * The quest items are passed in by the caller and sent unchanged under the NPC's name, always
     * with the standard quest type.
     */
    @Override
    public void noActiveQuestInteract(OnlinePlayer player, int npcId, List<QuestMenuItem> quests) {
        NPC npc = npcRepository.findByKey(npcId);
        ClientBoundQuestMenuItemListPacket packet = new ClientBoundQuestMenuItemListPacket(
                npc.getName(), QuestType.STANDARD, quests);
        player.sendPacket(packet);
    }

    /**
     * Delegates to the action process session, which decides whether the new position advances any
     * objective.
     */
    @Override
    public void onObjectivePlayerMove(QuestPlayer player, Coordinate coordinate) {
        questActionProcessSession.processLocationChange(player, coordinate);
    }

    /**
     * Delegates block interactions the same way. Any result or effect is handled inside the
     * session, not here.
     */
    @Override
    public void onObjectiveBlockInteract(QuestPlayer player, BlockCoordinate blockCoordinate) {
        questActionProcessSession.processBlockInteract(player, blockCoordinate);
    }

    /**
     * With no tracked quest, the packet carries null information. Unlike the quest menu, the
     * objective lines use only active lifecycles, so completed objectives are left out.
     */
    @Override
    public void updateQuestInfoDisplay(QuestPlayer player) {
        TrackedQuestDisplayInformation trackedQuestDisplayInformation = null;
        if (player.hasTrackedQuest()) {
            PlayerQuestState state = player.getTrackedQuestState();
            String questName = state.getQuest().getName();
            List<String> objectives = getObjectivesToShow(state.getActiveElementLifecycles())
                    .map(o -> o.getLifecycle(player))
                    .map(o -> new QuestStringInterpolator(player, o).execute(o.getName()))
                    .toList();

            // Timer end time and color are both set from the same non-silent timer, or both stay
            // null when there is none. The stopwatch start is null when no non-silent stopwatch
            // runs.
            Optional<ActiveQuestTimer> activeTimer = player.getActiveNonSilentTimer();
            Date timerEndTime = null;
            Argb timerEndColor = null;
            if (activeTimer.isPresent()) {
                timerEndTime = activeTimer.get().getEndTime();
                timerEndColor = activeTimer.get().getEndColor();
            }
            Date stopwatchStartTime = player.getActiveNonSilentStopwatch()
                    .map(ActiveQuestStopwatch::getStartTime)
                    .orElse(null);
            // new Date() stamps the current server time next to the timer and stopwatch times sent
            // to the client.
            trackedQuestDisplayInformation = new TrackedQuestDisplayInformation(questName, objectives,
                    new Date(), timerEndTime, timerEndColor, stopwatchStartTime);
        }

        ClientBoundQuestInfoDisplayUpdatePacket packet = new ClientBoundQuestInfoDisplayUpdatePacket(trackedQuestDisplayInformation);
        player.sendPacket(packet);
    }

}
