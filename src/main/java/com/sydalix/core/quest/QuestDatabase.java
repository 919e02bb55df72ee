/*
 * Loads quests and their whole element graph from relational tables into in-memory objects,
 * serving as a read-only repository source keyed by quest id. Each QUEST row becomes a Quest.
 * Every QUEST_ELEMENT row for that quest is read, and its element type picks a type-specific
 * table. Nested children (objective settings, conversation elements, lines, waypoints, choices,
 * requirements, outputs) are then fetched with further queries per parent. References stored as
 * UUIDs are resolved in passes once the objects exist: conversation outputs to conversation
 * elements and element outputs, then output links to elements of the same quest. Parents are built
 * before their children because children take the parent in their constructor, and children are
 * attached afterwards through setters.
 */
package com.sydalix.core.quest;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.worldarea.WorldArea;
import com.sydalix.common.DaysOfWeek;
import com.sydalix.common.QuestConversationLineSpeaker;
import com.sydalix.common.QuestConversationPromptType;
import com.sydalix.common.QuestElementOutputLinkInputType;
import com.sydalix.common.QuestElementOutputType;
import com.sydalix.common.QuestElementType;
import com.sydalix.common.QuestEndType;
import com.sydalix.common.QuestLocationChangeMode;
import com.sydalix.common.QuestState;
import com.sydalix.common.QuestType;
import com.sydalix.common.QuestWaypointAction;
import com.sydalix.common.Range;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.quest.element.QuestBlockInteractObjective;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.QuestElement;
import com.sydalix.core.quest.element.QuestElementOutput;
import com.sydalix.core.quest.element.QuestElementOutputLink;
import com.sydalix.core.quest.element.QuestEndElement;
import com.sydalix.core.quest.element.QuestFollowNpcObjective;
import com.sydalix.core.quest.element.QuestLocationChangeObjective;
import com.sydalix.core.quest.element.QuestScriptElement;
import com.sydalix.core.quest.element.QuestScriptedObjective;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.element.QuestStopwatchElement;
import com.sydalix.core.quest.element.QuestTimerElement;
import com.sydalix.core.quest.element.QuestWaitElement;
import com.sydalix.core.quest.element.conversation.QuestConversationElement;
import com.sydalix.core.quest.element.conversation.QuestConversationElementOutput;
import com.sydalix.core.quest.element.conversation.QuestConversationPromptElement;
import com.sydalix.core.quest.element.conversation.QuestConversationScriptElement;
import com.sydalix.core.quest.element.conversation.QuestConversationTextElement;
import com.sydalix.core.quest.element.conversation.QuestConversationTextElementLine;
import com.sydalix.core.quest.element.conversation.QuestConversationTextElementLineWaypoint;
import com.sydalix.core.quest.placeholder.QuestLocalPlaceholder;
import com.sydalix.core.quest.prompt.QuestConversationPromptChoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import static com.sydalix.base.database.QueryColumn.column;

/**
 * Holds no instance fields, only static column-name constants, so every call builds fresh objects
 * from new queries and nothing is cached between loads.
 */
public class QuestDatabase implements RepositoryDatasource<Quest, Integer> {

    /**
     * Column names read by getQuestFromResultRow. Several in this group are read from the
     * QUEST_START_ELEMENT row instead: BLOCK_INTERACT_COORDINATE, LOCATION_REACH_AREA, START_TIME,
     * END_TIME, XP_REQUIRED, ALLOW_MULTIPLE_PLAY, PLAY_COOL_DOWN_HOURS, PRE_CONDITION_SCRIPT and
     * PLAYABLE_DAYS. ON_COMPLETE_SCRIPT is read from block interact rows. ID and NAME are reused
     * by other tables, so renaming one affects every query that uses it.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_NOT_YET_PLAYED_DESCRIPTION = "NOT_YET_PLAYED_DESCRIPTION";
    private static final String COLUMN_HAS_BEEN_PLAYED_DESCRIPTION = "HAS_BEEN_PLAYED_DESCRIPTION";
    private static final String COLUMN_QUEST_TYPE = "QUEST_TYPE";
    private static final String COLUMN_QUEST_STORY_GROUP_ID = "QUEST_STORY_GROUP_ID";
    private static final String COLUMN_STORY_GROUP_HIGHLIGHT = "STORY_GROUP_HIGHLIGHT";
    private static final String COLUMN_BLOCK_INTERACT_COORDINATE = "BLOCK_INTERACT_COORDINATE";
    private static final String COLUMN_LOCATION_REACH_AREA = "LOCATION_REACH_AREA";
    private static final String COLUMN_START_TIME = "START_TIME";
    private static final String COLUMN_END_TIME = "END_TIME";
    private static final String COLUMN_ASK_MESSAGE = "ASK_MESSAGE";
    private static final String COLUMN_SHOW_START_TITLE = "SHOW_START_TITLE";
    private static final String COLUMN_CUSTOM_START_TITLE_TEXT = "CUSTOM_START_TITLE_TEXT";
    private static final String COLUMN_XP_REQUIRED = "XP_REQUIRED";
    private static final String COLUMN_FIRST_XP_REWARD = "FIRST_XP_REWARD";
    private static final String COLUMN_FIRST_MONEY_REWARD = "FIRST_MONEY_REWARD";
    private static final String COLUMN_REPLAY_XP_REWARD = "REPLAY_XP_REWARD";
    private static final String COLUMN_REPLAY_MONEY_REWARD = "REPLAY_MONEY_REWARD";
    private static final String COLUMN_ALLOW_MULTIPLE_PLAY = "ALLOW_MULTIPLE_PLAY";
    private static final String COLUMN_PLAY_COOL_DOWN_HOURS = "PLAY_COOL_DOWN_HOURS";
    private static final String COLUMN_PRE_CONDITION_SCRIPT = "PRE_CONDITION_SCRIPT";
    private static final String COLUMN_ON_COMPLETE_SCRIPT = "ON_COMPLETE_SCRIPT";
    private static final String COLUMN_ON_ABANDON_SCRIPT = "ON_ABANDON_SCRIPT";
    private static final String COLUMN_HIDDEN_FROM_MENU_WHEN_NOT_COMPLETE = "HIDDEN_FROM_MENU_WHEN_NOT_COMPLETE";
    private static final String COLUMN_PLAYABLE_DAYS = "PLAYABLE_DAYS";
    private static final String COLUMN_STATE = "STATE";
    private static final String COLUMN_ACHIEVEMENT = "ACHIEVEMENT";
    private static final String COLUMN_SHOW_ON_PROGRESSION = "SHOW_ON_PROGRESSION";

    /**
     * Element and objective columns. NPC_ID is read from three tables (conversation objective,
     * follow-NPC objective, start element). QUEST_ID is the foreign key of both QUEST_ELEMENT and
     * QUEST_LOCAL_PLACEHOLDER.
     */
    private static final String COLUMN_QUEST_ID = "QUEST_ID";
    private static final String COLUMN_NAME_KEY = "NAME_KEY";
    private static final String COLUMN_START_MESSAGE = "START_MESSAGE";
    private static final String COLUMN_NPC_ID = "NPC_ID";
    private static final String COLUMN_LOCATION_CHANGE_AREA = "LOCATION_CHANGE_AREA";
    private static final String COLUMN_LOCATION_CHANGE_MODE = "LOCATION_CHANGE_MODE";
    private static final String COLUMN_FOLLOWING_NPC_ID = "FOLLOWING_NPC_ID";
    private static final String COLUMN_FOLLOWING_NPC_SPEED = "FOLLOWING_NPC_SPEED";
    private static final String COLUMN_PLAY_FIRST_ELEMENT = "PLAY_FIRST_ELEMENT";
    private static final String COLUMN_REQUIRED_OPTIONAL_BLOCK_INTERACTS = "REQUIRED_OPTIONAL_BLOCK_INTERACTS";
    private static final String COLUMN_PROMPT_SCRIPT = "PROMPT_SCRIPT";
    private static final String COLUMN_VALIDATION_SCRIPT = "VALIDATION_SCRIPT";
    private static final String COLUMN_PROCESSING_SCRIPT = "PROCESSING_SCRIPT";
    private static final String COLUMN_FOLLOW_MINIMUM_DISTANCE = "FOLLOW_MINIMUM_DISTANCE";
    private static final String COLUMN_FOLLOW_MAXIMUM_DISTANCE = "FOLLOW_MAXIMUM_DISTANCE";
    private static final String COLUMN_FOLLOW_TOO_CLOSE_MESSAGE = "FOLLOW_TOO_CLOSE_MESSAGE";
    private static final String COLUMN_FOLLOW_TOO_FAR_MESSAGE = "FOLLOW_TOO_FAR_MESSAGE";
    private static final String COLUMN_HINT = "HINT";
    private static final String COLUMN_SILENT = "SILENT";
    private static final String COLUMN_SHOW_TITLE = "SHOW_TITLE";
    private static final String COLUMN_SHOW_ON_COMPASS = "SHOW_ON_COMPASS";

    /**
     * Child-table columns. OBJECTIVE_ID is the foreign key for block interacts, follow waypoints
     * and conversation elements. DISPLAY_ORDER is used both to sort and as a stored value for
     * prompt choices, but only to sort text lines.
     */
    private static final String COLUMN_OBJECTIVE_ID = "OBJECTIVE_ID";
    private static final String COLUMN_OPTIONAL = "OPTIONAL";
    private static final String COLUMN_BLOCK_COORDINATE = "BLOCK_COORDINATE";
    private static final String COLUMN_BLOCK_TYPE = "BLOCK_TYPE";
    private static final String COLUMN_TEXT = "TEXT";
    private static final String COLUMN_TYPE = "TYPE";
    private static final String COLUMN_LINE_SPEAKER = "LINE_SPEAKER";
    private static final String COLUMN_AUTO_PLAY_NEXT_SECONDS = "AUTO_PLAY_NEXT_SECONDS";
    private static final String COLUMN_NPC_WAIT_MESSAGE = "NPC_WAIT_MESSAGE";
    private static final String COLUMN_REQUIRED_QUEST_ID = "REQUIRED_QUEST_ID";
    private static final String COLUMN_HOURS_WAIT = "HOURS_WAIT";
    private static final String COLUMN_MINIMUM_FRIENDSHIP = "MINIMUM_FRIENDSHIP";
    private static final String COLUMN_MAXIMUM_FRIENDSHIP = "MAXIMUM_FRIENDSHIP";
    private static final String COLUMN_REQUIRED_CHARACTER_ID = "REQUIRED_CHARACTER_ID";
    private static final String COLUMN_TITLE = "TITLE";
    private static final String COLUMN_PROMPT_ID = "PROMPT_ID";
    private static final String COLUMN_LABEL = "LABEL";
    private static final String COLUMN_DISPLAY_ORDER = "DISPLAY_ORDER";

    /**
     * WAYPOINT_ORDER, LOCATION and SPEED are shared by follow-objective waypoints and conversation
     * line waypoints, which read them with the same pattern. IDENTIFIER is read by element
     * outputs, conversation outputs and local placeholders.
     */
    private static final String COLUMN_WAYPOINT_ORDER = "WAYPOINT_ORDER";
    private static final String COLUMN_LOCATION = "LOCATION";
    private static final String COLUMN_SPEED = "SPEED";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_SCRIPT = "SCRIPT";

    private static final String COLUMN_OUTPUT_TYPE = "OUTPUT_TYPE";
    private static final String COLUMN_ELEMENT_ID = "ELEMENT_ID";

    /**
     * OUTPUT_ID is the foreign key of output links. It is also read from QUEST_END_ELEMENT and
     * QUEST_REQUIRED_QUEST rows, where this class passes it on as a bare UUID without resolving it
     * to an output object.
     */
    private static final String COLUMN_OUTPUT_ID = "OUTPUT_ID";
    private static final String COLUMN_TARGET_ELEMENT_ID = "TARGET_ELEMENT_ID";
    private static final String COLUMN_INPUT_TYPE = "INPUT_TYPE";

    /**
     * SCRIPT_TEXT is read by scripted objectives, script elements and conversation script elements
     * alike.
     */
    private static final String COLUMN_SCRIPT_TEXT = "SCRIPT_TEXT";

    /**
     * END_TYPE, SHOW_END_TITLE and END_MESSAGE come from QUEST_END_ELEMENT; INPUTS_NEEDED comes
     * from QUEST_WAIT_ELEMENT.
     */
    private static final String COLUMN_END_TYPE = "END_TYPE";
    private static final String COLUMN_SHOW_END_TITLE = "SHOW_END_TITLE";
    private static final String COLUMN_END_MESSAGE = "END_MESSAGE";
    private static final String COLUMN_INPUTS_NEEDED = "INPUTS_NEEDED";

    /**
     * Timers and stopwatches each have their own silent flag column, separate from the SILENT
     * column of the shared objective row.
     */
    private static final String COLUMN_TIMER_DURATION = "TIMER_DURATION";
    private static final String COLUMN_SILENT_TIMER = "SILENT_TIMER";

    private static final String COLUMN_SILENT_STOPWATCH = "SILENT_STOPWATCH";

    /**
     * ELEMENT_TYPE decides which type-specific table createElement reads. STARTING_ELEMENT flags
     * conversation elements. CONVERSATION_ELEMENT_ID is the foreign key of conversation element
     * outputs.
     */
    private static final String COLUMN_ELEMENT_TYPE = "ELEMENT_TYPE";
    private static final String COLUMN_STARTING_ELEMENT = "STARTING_ELEMENT";
    private static final String COLUMN_CONVERSATION_ELEMENT_ID = "CONVERSATION_ELEMENT_ID";

    /**
     * Both are nullable UUID columns on conversation outputs, kept as ids until the linking passes
     * resolve them.
     */
    private static final String COLUMN_NEXT_CONVERSATION_ELEMENT_ID = "NEXT_CONVERSATION_ELEMENT_ID";
    private static final String COLUMN_ELEMENT_OUTPUT_ID = "ELEMENT_OUTPUT_ID";

    /**
     * CONVERSATION_ELEMENT_TYPE is parsed into the private ConversationElementType enum, not a
     * shared one. TEXT_ELEMENT_ID keys text lines to their element. CONVERSATION_ELEMENT_OUTPUT_ID
     * is read from prompt choice rows.
     */
    private static final String COLUMN_CONVERSATION_ELEMENT_TYPE = "CONVERSATION_ELEMENT_TYPE";
    private static final String COLUMN_TEXT_ELEMENT_ID = "TEXT_ELEMENT_ID";
    private static final String COLUMN_CONVERSATION_ELEMENT_OUTPUT_ID = "CONVERSATION_ELEMENT_OUTPUT_ID";

    private static final String COLUMN_LINE_ID = "LINE_ID";

    /**
     * START_ELEMENT_ID is the foreign key of both required quests and required characters.
     */
    private static final String COLUMN_START_ELEMENT_ID = "START_ELEMENT_ID";

    private static final String COLUMN_WAYPOINT_ID = "WAYPOINT_ID";
    private static final String COLUMN_ACTION_NAME = "ACTION_NAME";

    /**
     * Read only by scripted objectives.
     */
    private static final String COLUMN_SECONDS_INTERVAL = "SECONDS_INTERVAL";

    /**
     * Loads every quest with its full element graph. Each row triggers all the nested queries of
     * getQuestFromResultRow, so the number of queries grows with the number of quests, elements
     * and children.
     */
    @Override
    public List<Quest> retrieveAll() {
        return Query.selectAllFrom("QUEST")
                .getList(this::getQuestFromResultRow);
    }

    /**
     * The Optional comes straight from getSingle; a matched row is built exactly as in
     * retrieveAll, with elements and placeholders included.
     */
    @Override
    public Optional<Quest> retrieveByKey(Integer id) {
        return Query.selectAllFrom("QUEST")
                .where(column(COLUMN_ID, id))
                .getSingle(this::getQuestFromResultRow);
    }

    /**
     * Reads the scalar QUEST columns, packs the four reward columns into QuestRewards, and
     * constructs the Quest. Only then does it load elements and placeholders, because both
     * builders take the Quest itself as owner. Nullable getters are used for story group id, story
     * group highlight, custom start title text and abandon script; the other columns are read with
     * non-nullable getters.
     */
    private Quest getQuestFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String notYetPlayedDescription = row.getString(COLUMN_NOT_YET_PLAYED_DESCRIPTION);
        String hasBeenPlayedDescription = row.getString(COLUMN_HAS_BEEN_PLAYED_DESCRIPTION);
        QuestType questType = row.getEnum(COLUMN_QUEST_TYPE, QuestType.class);
        Integer questStoryGroupId = row.getNullableInt(COLUMN_QUEST_STORY_GROUP_ID);
        String storyGroupHighlight = row.getNullableString(COLUMN_STORY_GROUP_HIGHLIGHT);
        String askMessage = row.getString(COLUMN_ASK_MESSAGE);
        boolean showStartTitle = row.getBoolean(COLUMN_SHOW_START_TITLE);
        String customStartTitleText = row.getNullableString(COLUMN_CUSTOM_START_TITLE_TEXT);

        int firstXpReward = row.getInt(COLUMN_FIRST_XP_REWARD);
        double firstMoneyReward = row.getDouble(COLUMN_FIRST_MONEY_REWARD);
        int replayXpReward = row.getInt(COLUMN_REPLAY_XP_REWARD);
        double replayMoneyReward = row.getDouble(COLUMN_REPLAY_MONEY_REWARD);
        // First-play and replay rewards are kept apart: XP as int, money as double.
        QuestRewards rewards = new QuestRewards(firstXpReward, firstMoneyReward, replayXpReward, replayMoneyReward);

        String onAbandonScript = row.getNullableString(COLUMN_ON_ABANDON_SCRIPT);
        boolean hiddenFromMenuWhenNotComplete = row.getBoolean(COLUMN_HIDDEN_FROM_MENU_WHEN_NOT_COMPLETE);
        QuestState questState = row.getEnum(COLUMN_STATE, QuestState.class);
        boolean achievement = row.getBoolean(COLUMN_ACHIEVEMENT);
        boolean showOnProgression = row.getBoolean(COLUMN_SHOW_ON_PROGRESSION);

        Quest quest = new Quest(
                id,
                name,
                notYetPlayedDescription,
                hasBeenPlayedDescription,
                questType,
                questStoryGroupId,
                storyGroupHighlight,
                askMessage,
                showStartTitle,
                customStartTitleText,
                rewards,
                onAbandonScript,
                hiddenFromMenuWhenNotComplete,
                questState,
                achievement,
                showOnProgression
        );

        // getAllElementsForQuest resolves output links itself before returning, so the list passed
        // to setElements is already cross-linked.
        List<QuestElement> elements = getAllElementsForQuest(quest);
        List<QuestLocalPlaceholder> localPlaceholders = getLocalPlaceholdersForQuest(quest);
        quest.setElements(elements);
        quest.setLocalPlaceholders(localPlaceholders);

        return quest;
    }

    /**
     * Common QUEST_ELEMENT columns carried from the first query into the type-specific builders,
     * so each builder reads only the columns of its own table.
     */
    private record BasicElement(UUID id, String name, String nameKey, QuestElementType elementType) { }

    /**
     * Public and usable on its own. The links it returns hold only target UUIDs, though: target
     * elements are set only by linkOutputLinksToElements once a quest's whole element list exists.
     * Each output row issues one more query for its links.
     */
    public List<QuestElementOutput> getOutputsForElement(QuestElement questElement) {
        return Query.selectAllFrom("QUEST_ELEMENT_OUTPUT")
                .where(column(COLUMN_ELEMENT_ID, questElement.getId()))
                .getList(r -> getQuestElementOutputFromResultRow(r, questElement));
    }

    /**
     * Each output keeps its element as owner, and its links are fetched immediately by the
     * output's own UUID.
     */
    private QuestElementOutput getQuestElementOutputFromResultRow(ResultRow row, QuestElement questElement) {
        UUID id = row.getUuid(COLUMN_ID);
        QuestElementOutputType type = row.getEnum(COLUMN_OUTPUT_TYPE, QuestElementOutputType.class);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        List<QuestElementOutputLink> links = getElementOutputLinksForOutput(id);
        return new QuestElementOutput(id, type, identifier, links, questElement);
    }

    /**
     * No orderBy, so links come back in whatever order the database returns them.
     */
    private List<QuestElementOutputLink> getElementOutputLinksForOutput(UUID outputId) {
        return Query.selectAllFrom("QUEST_ELEMENT_OUTPUT_LINK")
                .where(column(COLUMN_OUTPUT_ID, outputId))
                .getList(this::getQuestElementOutputLinkFromResultRow);
    }

    /**
     * Only the target id and input type are stored here; the target element object is attached
     * later by linkOutputLinksToElements.
     */
    private QuestElementOutputLink getQuestElementOutputLinkFromResultRow(ResultRow row) {
        UUID targetElementId = row.getUuid(COLUMN_TARGET_ELEMENT_ID);
        QuestElementOutputLinkInputType inputType = row.getEnum(COLUMN_INPUT_TYPE, QuestElementOutputLinkInputType.class);
        return new QuestElementOutputLink(targetElementId, inputType);
    }

    /**
     * Builds each element with its outputs from the QUEST_ELEMENT rows, then resolves output links
     * across the finished list. The link pass needs the whole list because a link may point at an
     * element built later. Stream.toList returns an unmodifiable list, so adding to or removing
     * from the result throws UnsupportedOperationException.
     */
    private List<QuestElement> getAllElementsForQuest(Quest quest) {
        List<QuestElement> questElements =
                Query.selectAllFrom("QUEST_ELEMENT")
                        .where(column(COLUMN_QUEST_ID, quest.getId()))
                        .getList(this::getBasicQuestElementFromResultRow)
                        .stream()
                        .map(element -> buildQuestElement(quest, element))
                        .toList();
        // Must run after every element exists. A link whose target id is not among this quest's
        // elements makes orElseThrow raise NoSuchElementException, and the whole quest load fails.
        linkOutputLinksToElements(questElements);
        return questElements;
    }

    /**
     * Order matters here. The element must exist before its outputs, which keep it as owner.
     * Conversation outputs are then matched against these outputs before setOutputs; this works
     * only because createElement has already attached the conversation elements.
     */
    private QuestElement buildQuestElement(Quest quest, BasicElement element) {
        QuestElement questElement = createElement(quest, element);
        List<QuestElementOutput> outputs = getOutputsForElement(questElement);
        linkConversationElementOutputs(questElement, outputs);
        questElement.setOutputs(outputs);
        return questElement;
    }

    /**
     * Reads the type-specific table keyed by the element's UUID. The five objective kinds also
     * read the shared QUEST_OBJECTIVE row through getBasicObjective; the six other kinds do not. A
     * missing type-specific row makes orElseThrow raise NoSuchElementException, which aborts the
     * whole quest load.
     */
    private QuestElement createElement(Quest quest, BasicElement element) {
        // A switch expression over an enum with no default compiles only if every QuestElementType
        // constant has a case, so a new element type needs a branch here.
        QuestElement questElement = switch (element.elementType()) {
            // getBasicObjective is called inside the row mapper, so each objective costs one extra
            // query for its shared objective row.
            case CONVERSATION -> Query.selectAllFrom("QUEST_CONVERSATION_OBJECTIVE")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getConversationObjectiveFromResultRow(quest, element, getBasicObjective(element.id), row))
                    .orElseThrow();

            case BLOCK_INTERACT -> Query.selectAllFrom("QUEST_BLOCK_INTERACT_OBJECTIVE")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getBlockInteractObjectiveFromResultRow(quest, element, getBasicObjective(element.id), row))
                    .orElseThrow();

            case FOLLOW_NPC -> Query.selectAllFrom("QUEST_FOLLOW_NPC_OBJECTIVE")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getFollowNpcObjectiveFromResultRow(quest, element, getBasicObjective(element.id), row))
                    .orElseThrow();

            case LOCATION_CHANGE -> Query.selectAllFrom("QUEST_LOCATION_CHANGE_OBJECTIVE")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getLocationChangeObjectiveFromResultRow(quest, element, getBasicObjective(element.id), row))
                    .orElseThrow();

            case SCRIPTED_OBJECTIVE -> Query.selectAllFrom("QUEST_SCRIPTED_OBJECTIVE")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getScriptedObjectiveFromResultRow(quest, element, getBasicObjective(element.id), row))
                    .orElseThrow();

            case SCRIPT -> Query.selectAllFrom("QUEST_SCRIPT_ELEMENT")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getScriptElementFromResultRow(quest, element, row))
                    .orElseThrow();

            case END_QUEST -> Query.selectAllFrom("QUEST_END_ELEMENT")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getEndElementFromResultRow(quest, element, row))
                    .orElseThrow();

            case WAITER -> Query.selectAllFrom("QUEST_WAIT_ELEMENT")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getWaitElementFromResultRow(quest, element, row))
                    .orElseThrow();

            case TIMER -> Query.selectAllFrom("QUEST_TIMER_ELEMENT")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getTimerElementFromResultRow(quest, element, row))
                    .orElseThrow();

            case STOPWATCH -> Query.selectAllFrom("QUEST_STOPWATCH_ELEMENT")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getStopwatchElementFromResultRow(quest, element, row))
                    .orElseThrow();

            case STARTER -> Query.selectAllFrom("QUEST_START_ELEMENT")
                    .where(column(COLUMN_ID, element.id))
                    .getSingle(row -> getStartElementFromResultRow(quest, element, row))
                    .orElseThrow();
        };
        return questElement;
    }

    /**
     * Builds the objective first so conversation elements can hold it as owner. It then loads them
     * and resolves each conversation output's next element by UUID, searching only within this
     * objective. Example: with elements A and B, an output of A whose next id equals B's id gets
     * B. An output whose next id is null, or names an element outside this objective, gets null,
     * because UUID.equals never matches null or an absent id.
     */
    private QuestConversationObjective getConversationObjectiveFromResultRow(Quest quest, BasicElement element, BasicObjective basicObjective, ResultRow row) {
        Integer npcId = row.getNullableInt(COLUMN_NPC_ID);
        boolean playFirstElement = row.getBoolean(COLUMN_PLAY_FIRST_ELEMENT);
        QuestConversationObjective o = new QuestConversationObjective(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                basicObjective.startMessage(),
                basicObjective.hint(),
                basicObjective.silent(),
                basicObjective.showTitle(),
                basicObjective.showOnCompass(),
                npcId,
                playFirstElement
        );

        List<QuestConversationElement> conversationElements = getAllConversationElementsForObjective(o);
        for (QuestConversationElement conversationElement : conversationElements) {
            for (QuestConversationElementOutput output : conversationElement.getOutputs()) {
                // Linear search, so resolution costs outputs times elements comparisons; the first
                // element with a matching id wins.
                QuestConversationElement nextConversationElement = conversationElements.stream()
                        .filter(e -> e.getId().equals(output.getNextConversationElementId()))
                        .findFirst()
                        .orElse(null);
                output.setNextConversationElement(nextConversationElement);
            }
        }
        // Must be set here: linkConversationElementOutputs later iterates getElements on this
        // objective.
        o.setElements(conversationElements);
        return o;
    }

    /**
     * REQUIRED_OPTIONAL_BLOCK_INTERACTS is nullable and passed on as null when absent. Block
     * interacts are loaded after construction because each one holds this objective.
     */
    private QuestBlockInteractObjective getBlockInteractObjectiveFromResultRow(Quest quest, BasicElement element, BasicObjective basicObjective, ResultRow row) {
        Integer requiredOptionalBlockInteracts = row.getNullableInt(COLUMN_REQUIRED_OPTIONAL_BLOCK_INTERACTS);
        QuestBlockInteractObjective o = new QuestBlockInteractObjective(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                basicObjective.startMessage(),
                basicObjective.hint(),
                basicObjective.silent(),
                basicObjective.showTitle(),
                basicObjective.showOnCompass(),
                requiredOptionalBlockInteracts
        );

        List<QuestObjectiveBlockInteract> blockInteracts = getAllBlockInteractsForObjective(o);
        o.setBlockInteracts(blockInteracts);

        return o;
    }

    /**
     * The NPC id is nullable, while both distances and both messages are read with non-nullable
     * getters. Waypoints are loaded after construction, sorted by WAYPOINT_ORDER ascending, each
     * holding this objective.
     */
    private QuestFollowNpcObjective getFollowNpcObjectiveFromResultRow(Quest quest, BasicElement element, BasicObjective basicObjective, ResultRow row) {
        Integer npcId = row.getNullableInt(COLUMN_NPC_ID);
        int followMinimumDistance = row.getInt(COLUMN_FOLLOW_MINIMUM_DISTANCE);
        int followMaximumDistance = row.getInt(COLUMN_FOLLOW_MAXIMUM_DISTANCE);
        String followTooCloseMessage = row.getString(COLUMN_FOLLOW_TOO_CLOSE_MESSAGE);
        String followTooFarMessage = row.getString(COLUMN_FOLLOW_TOO_FAR_MESSAGE);
        QuestFollowNpcObjective o = new QuestFollowNpcObjective(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                basicObjective.startMessage(),
                basicObjective.hint(),
                basicObjective.silent(),
                basicObjective.showTitle(),
                basicObjective.showOnCompass(),
                npcId,
                followMinimumDistance,
                followMaximumDistance,
                followTooCloseMessage,
                followTooFarMessage
        );

        List<QuestFollowObjectiveWaypoint> waypoints = getAllWaypointFollowsForObjective(o);
        o.setWaypoints(waypoints);

        return o;
    }

    /**
     * All four type-specific columns are read as nullable, so an objective may carry no area,
     * mode, NPC or speed. No child rows are loaded for this kind.
     */
    private QuestLocationChangeObjective getLocationChangeObjectiveFromResultRow(Quest quest, BasicElement element, BasicObjective basicObjective, ResultRow row) {
        WorldArea locationChangeArea = row.getNullableWorldArea(COLUMN_LOCATION_CHANGE_AREA);
        QuestLocationChangeMode locationChangeMode = row.getNullableEnum(COLUMN_LOCATION_CHANGE_MODE, QuestLocationChangeMode.class);
        Integer followingNpcId = row.getNullableInt(COLUMN_FOLLOWING_NPC_ID);
        Double followingNpcSpeed = row.getNullableDouble(COLUMN_FOLLOWING_NPC_SPEED);

        return new QuestLocationChangeObjective(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                basicObjective.startMessage(),
                basicObjective.hint(),
                basicObjective.silent(),
                basicObjective.showTitle(),
                basicObjective.showOnCompass(),
                locationChangeArea,
                locationChangeMode,
                followingNpcId,
                followingNpcSpeed
        );
    }

    /**
     * Reads the script from SCRIPT_TEXT, the same column name script elements use, plus an int
     * SECONDS_INTERVAL; no child rows follow.
     */
    private QuestScriptedObjective getScriptedObjectiveFromResultRow(Quest quest, BasicElement element, BasicObjective basicObjective, ResultRow row) {
        String script = row.getString(COLUMN_SCRIPT_TEXT);
        int secondsInterval = row.getInt(COLUMN_SECONDS_INTERVAL);

        return new QuestScriptedObjective(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                basicObjective.startMessage(),
                basicObjective.hint(),
                basicObjective.silent(),
                basicObjective.showTitle(),
                basicObjective.showOnCompass(),
                script,
                secondsInterval
        );
    }

    /**
     * Unlike the objective builders, this takes no BasicObjective, so no QUEST_OBJECTIVE row is
     * read for script elements.
     */
    private QuestScriptElement getScriptElementFromResultRow(Quest quest, BasicElement element, ResultRow row) {
        String scriptText = row.getString(COLUMN_SCRIPT_TEXT);
        return new QuestScriptElement(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                scriptText
        );
    }

    /**
     * The end element's OUTPUT_ID is a non-nullable UUID handed to the constructor as read, not
     * matched against loaded outputs here.
     */
    private QuestEndElement getEndElementFromResultRow(Quest quest, BasicElement element, ResultRow row) {
        QuestEndType endType = row.getEnum(COLUMN_END_TYPE, QuestEndType.class);
        boolean showEndTitle = row.getBoolean(COLUMN_SHOW_END_TITLE);
        String endMessage = row.getString(COLUMN_END_MESSAGE);
        UUID outputId = row.getUuid(COLUMN_OUTPUT_ID);

        return new QuestEndElement(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                endType,
                showEndTitle,
                endMessage,
                outputId
        );
    }

    /**
     * INPUTS_NEEDED is passed through as read, with no range check in this method.
     */
    private QuestWaitElement getWaitElementFromResultRow(Quest quest, BasicElement element, ResultRow row) {
        int inputsNeeded = row.getInt(COLUMN_INPUTS_NEEDED);
        return new QuestWaitElement(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                inputsNeeded
        );
    }

    /**
     * TIMER_DURATION is read as a long and passed on unchanged, with no unit conversion here.
     */
    private QuestTimerElement getTimerElementFromResultRow(Quest quest, BasicElement element, ResultRow row) {
        long timerDuration = row.getLong(COLUMN_TIMER_DURATION);
        boolean silentTimer = row.getBoolean(COLUMN_SILENT_TIMER);
        return new QuestTimerElement(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                timerDuration,
                silentTimer
        );
    }

    /**
     * The only type-specific column is the stopwatch's own silent flag.
     */
    private QuestStopwatchElement getStopwatchElementFromResultRow(Quest quest, BasicElement element, ResultRow row) {
        boolean silentStopwatch = row.getBoolean(COLUMN_SILENT_STOPWATCH);
        return new QuestStopwatchElement(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                silentStopwatch
        );
    }

    /**
     * Start conditions: NPC, block coordinate, reach area and the start/end time window are all
     * nullable. XP requirement, replay flag, cooldown hours and playable days are read with
     * non-nullable getters. Required quests and characters are loaded after construction, because
     * each holds the start element and is keyed by its UUID.
     */
    private QuestStartElement getStartElementFromResultRow(Quest quest, BasicElement element, ResultRow row) {
        Integer npcId = row.getNullableInt(COLUMN_NPC_ID);
        BlockCoordinate blockInteract = row.getNullableBlockCoordinate(COLUMN_BLOCK_INTERACT_COORDINATE);
        WorldArea locationReach = row.getNullableWorldArea(COLUMN_LOCATION_REACH_AREA);
        Date startTime = row.getNullableDate(COLUMN_START_TIME);
        Date endTime = row.getNullableDate(COLUMN_END_TIME);
        int xpRequired = row.getInt(COLUMN_XP_REQUIRED);
        boolean allowMultiplePlay = row.getBoolean(COLUMN_ALLOW_MULTIPLE_PLAY);
        int playCoolDownHours = row.getInt(COLUMN_PLAY_COOL_DOWN_HOURS);
        String preConditionScript = row.getNullableString(COLUMN_PRE_CONDITION_SCRIPT);
        DaysOfWeek playableDays = row.getDaysOfWeek(COLUMN_PLAYABLE_DAYS);

        QuestStartElement startElement = new QuestStartElement(
                element.id(),
                element.name(),
                element.nameKey(),
                quest,
                npcId,
                blockInteract,
                locationReach,
                startTime,
                endTime,
                xpRequired,
                allowMultiplePlay,
                playCoolDownHours,
                preConditionScript,
                playableDays
        );

        List<RequiredQuest> requiredQuests = getAllQuestsRequiredQuests(startElement);
        List<RequiredCharacter> requiredCharacters = getAllQuestsRequiredCharacters(startElement);
        startElement.setRequiredQuests(requiredQuests);
        startElement.setRequiredCharacters(requiredCharacters);

        return startElement;
    }

    /**
     * Columns of the QUEST_OBJECTIVE row shared by the five objective kinds; each objective
     * builder passes these into its constructor alongside its own columns.
     */
    private record BasicObjective(String startMessage, String hint, boolean silent, boolean showTitle, boolean showOnCompass) { }

    /**
     * The objective row uses the same UUID as the element row. If it is missing, orElseThrow
     * raises NoSuchElementException and the quest load fails.
     */
    private BasicObjective getBasicObjective(UUID id) {
        return Query.selectAllFrom("QUEST_OBJECTIVE")
                .where(column(COLUMN_ID, id))
                .getSingle(this::getBasicObjectiveFromResultRow)
                .orElseThrow();
    }

    /**
     * All five columns are read with non-nullable getters, unlike most optional text columns
     * elsewhere in this class.
     */
    private BasicObjective getBasicObjectiveFromResultRow(ResultRow row) {
        String startMessage = row.getString(COLUMN_START_MESSAGE);
        String hint = row.getString(COLUMN_HINT);
        boolean silent = row.getBoolean(COLUMN_SILENT);
        boolean showTitle = row.getBoolean(COLUMN_SHOW_TITLE);
        boolean showOnCompass = row.getBoolean(COLUMN_SHOW_ON_COMPASS);

        return new BasicObjective(startMessage, hint, silent, showTitle, showOnCompass);
    }

    /**
     * Only conversation objectives are touched; other element types pass through unchanged. Each
     * conversation output's ELEMENT_OUTPUT_ID is matched against this element's own outputs. For
     * example, an id equal to one of those outputs' UUIDs links to that output. A null id, or one
     * naming another element's output, yields null instead of throwing.
     */
    private void linkConversationElementOutputs(QuestElement questElement, List<QuestElementOutput> outputs) {
        if (questElement instanceof QuestConversationObjective questConversationObjective) {
            for (QuestConversationElement conversationElement : questConversationObjective.getElements()) {
                for (QuestConversationElementOutput output : conversationElement.getOutputs()) {
                    QuestElementOutput targetOutput = outputs.stream().filter(o -> o.getId().equals(output.getElementOutputId())).findFirst().orElse(null);
                    output.setElementOutput(targetOutput);
                }
            }
        }
    }

    /**
     * Walks elements, their outputs and each output's links, resolving every target by linear
     * search over the quest's elements; the cost is links times elements comparisons.
     */
    private void linkOutputLinksToElements(List<QuestElement> questElements) {
        for (QuestElement element : questElements) {
            for (QuestElementOutput output : element.getOutputs()) {
                for (QuestElementOutputLink link : output.getLinks()) {
                    QuestElement targetElement = questElements.stream()
                            .filter(e -> e.getId().equals(link.getTargetElementId()))
                            .findFirst()
                            .orElseThrow();
                    link.setTargetElement(targetElement);
                }
            }
        }
    }

    /**
     * Reads only the columns common to all element types; ELEMENT_TYPE then routes createElement
     * to the right table.
     */
    private BasicElement getBasicQuestElementFromResultRow(ResultRow row) {
        UUID id = row.getUuid(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String nameKey = row.getString(COLUMN_NAME_KEY);
        QuestElementType questElementType = row.getEnum(COLUMN_ELEMENT_TYPE, QuestElementType.class);
        return new BasicElement(id, name, nameKey, questElementType);
    }

    /**
     * Public and unordered: interacts come back in database order, each holding the given
     * objective.
     */
    public List<QuestObjectiveBlockInteract> getAllBlockInteractsForObjective(QuestBlockInteractObjective objective) {
        return Query.selectAllFrom("QUEST_OBJECTIVE_BLOCK_INTERACT")
                .where(column(COLUMN_OBJECTIVE_ID, objective.getId()))
                .getList(row -> getQuestObjectiveBlockInteractFromResultRow(row, objective));
    }

    /**
     * BLOCK_COORDINATE uses the non-nullable getter, while BLOCK_TYPE and ON_COMPLETE_SCRIPT are
     * nullable.
     */
    private QuestObjectiveBlockInteract getQuestObjectiveBlockInteractFromResultRow(ResultRow row, QuestBlockInteractObjective objective) {
        UUID id = row.getUuid(COLUMN_ID);
        BlockCoordinate blockCoordinate = row.getBlockCoordinate(COLUMN_BLOCK_COORDINATE);
        String blockType = row.getNullableString(COLUMN_BLOCK_TYPE);
        boolean optional = row.getBoolean(COLUMN_OPTIONAL);
        String onCompleteScript = row.getNullableString(COLUMN_ON_COMPLETE_SCRIPT);
        return new QuestObjectiveBlockInteract(
                id,
                blockCoordinate,
                blockType,
                optional,
                onCompleteScript,
                objective
        );
    }

    /**
     * Sorted ascending by WAYPOINT_ORDER in the query; the same value is also stored on each
     * waypoint.
     */
    public List<QuestFollowObjectiveWaypoint> getAllWaypointFollowsForObjective(QuestFollowNpcObjective objective) {
        return Query.selectAllFrom("QUEST_FOLLOW_OBJECTIVE_WAYPOINT")
                .where(column(COLUMN_OBJECTIVE_ID, objective.getId()))
                .orderBy(COLUMN_WAYPOINT_ORDER + " ASC")
                .getList(row -> getQuestFollowObjectiveWaypointFromResultRow(row, objective));
    }

    /**
     * Same columns as conversation line waypoints, but follow waypoints load no action rows.
     */
    private QuestFollowObjectiveWaypoint getQuestFollowObjectiveWaypointFromResultRow(ResultRow row, QuestFollowNpcObjective objective) {
        UUID id = row.getUuid(COLUMN_ID);
        int waypointOrder = row.getInt(COLUMN_WAYPOINT_ORDER);
        Coordinate location = row.getCoordinate(COLUMN_LOCATION);
        double speed = row.getDouble(COLUMN_SPEED);
        return new QuestFollowObjectiveWaypoint(
                id,
                waypointOrder,
                location,
                speed,
                objective
        );
    }

    /**
     * Two-step load. The first query reads only id, kind and starting flag for every element of
     * the objective. Each kind then reads its own table by the same UUID, and the element's
     * outputs are attached. Next-element and element-output references on those outputs stay as
     * UUIDs; getConversationObjectiveFromResultRow and linkConversationElementOutputs resolve
     * them, so direct callers of this public method get them unset.
     */
    public List<QuestConversationElement> getAllConversationElementsForObjective(QuestConversationObjective objective) {
        List<BasicConversationElement> basicElementDetails = Query.selectAllFrom("QUEST_CONVERSATION_ELEMENT")
                .where(column(COLUMN_OBJECTIVE_ID, objective.getId()))
                .getList(row -> getQuestConversationElementFromResultRow(row, objective));

        // Sized to the row count. Result order follows the rows of the first query, which has no
        // orderBy.
        List<QuestConversationElement> conversationElements = new ArrayList<>(basicElementDetails.size());

        for (BasicConversationElement basicElement : basicElementDetails) {
            QuestConversationElement conversationElement;
            if (basicElement.type() == ConversationElementType.TEXT) {
                conversationElement = Query.selectAllFrom("QUEST_CONVERSATION_TEXT_ELEMENT")
                        .where(column(COLUMN_ID, basicElement.id()))
                        .getSingle(row -> getQuestConversationTextElementFromResultRow(row, basicElement))
                        .orElseThrow();
            } else if (basicElement.type() == ConversationElementType.PROMPT) {
                conversationElement = Query.selectAllFrom("QUEST_CONVERSATION_PROMPT_ELEMENT")
                        .where(column(COLUMN_ID, basicElement.id()))
                        .getSingle(row -> getQuestConversationPromptElementFromResultRow(row, basicElement))
                        .orElseThrow();
            } else if (basicElement.type() == ConversationElementType.SCRIPT) {
                conversationElement = Query.selectAllFrom("QUEST_CONVERSATION_SCRIPT_ELEMENT")
                        .where(column(COLUMN_ID, basicElement.id()))
                        .getSingle(row -> getQuestConversationScriptElementFromResultRow(row, basicElement))
                        .orElseThrow();
            } else {
                // Any ConversationElementType constant without a branch above ends here and aborts
                // the load.
                throw new IllegalArgumentException(String.format("Invalid element type: %s", basicElement.type().name()));
            }

            // Outputs are loaded after the subtype element is built because each output holds that
            // element as owner.
            List<QuestConversationElementOutput> outputs = getOutputsForConversationElement(conversationElement);
            conversationElement.setOutputs(outputs);

            conversationElements.add(conversationElement);
        }

        return conversationElements;
    }

    /**
     * Unordered: conversation outputs come back in database order.
     */
    private List<QuestConversationElementOutput> getOutputsForConversationElement(QuestConversationElement conversationElement) {
        return Query.selectAllFrom("QUEST_CONVERSATION_ELEMENT_OUTPUT")
                .where(column(COLUMN_CONVERSATION_ELEMENT_ID, conversationElement.getId()))
                .getList(row -> getOutputFromResultRow(row, conversationElement));
    }

    /**
     * Both reference UUIDs are nullable and kept as ids; the linking passes turn them into objects
     * or null.
     */
    private QuestConversationElementOutput getOutputFromResultRow(ResultRow row, QuestConversationElement conversationElement) {
        UUID id = row.getUuid(COLUMN_ID);
        QuestElementOutputType type = row.getEnum(COLUMN_OUTPUT_TYPE, QuestElementOutputType.class);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        UUID nextConversationElementId = row.getNullableUuid(COLUMN_NEXT_CONVERSATION_ELEMENT_ID);
        UUID elementOutputId = row.getNullableUuid(COLUMN_ELEMENT_OUTPUT_ID);
        return new QuestConversationElementOutput(
                id,
                conversationElement,
                type,
                identifier,
                nextConversationElementId,
                elementOutputId
        );
    }

    //region QuestConversationElement

    private enum ConversationElementType { TEXT, PROMPT, SCRIPT }
    /**
     * startingElement is a boxed Boolean, but it is always filled from a primitive boolean read,
     * so it is never null here.
     */
    private record BasicConversationElement(UUID id, ConversationElementType type, Boolean startingElement, QuestConversationObjective objective) { }

    /**
     * Carries only the columns every conversation element shares; the owning objective is passed
     * through so subtype constructors receive it.
     */
    private BasicConversationElement getQuestConversationElementFromResultRow(ResultRow row, QuestConversationObjective objective) {
        UUID id = row.getUuid(COLUMN_ID);
        ConversationElementType type = row.getEnum(COLUMN_CONVERSATION_ELEMENT_TYPE, ConversationElementType.class);
        boolean startingElement = row.getBoolean(COLUMN_STARTING_ELEMENT);
        return new BasicConversationElement(id, type, startingElement, objective);
    }

    /**
     * This element's NPC_WAIT_MESSAGE is read with the non-nullable getter. Lines are loaded after
     * construction because each line holds the text element.
     */
    private QuestConversationTextElement getQuestConversationTextElementFromResultRow(ResultRow row, BasicConversationElement elementDetails) {
        String npcWaitMessage = row.getString(COLUMN_NPC_WAIT_MESSAGE);
        QuestConversationTextElement textElement = new QuestConversationTextElement(
                elementDetails.id(),
                elementDetails.objective(),
                elementDetails.startingElement(),
                npcWaitMessage
        );
        List<QuestConversationTextElementLine> lines = getQuestConversationTextElementLinesForTextElement(textElement);
        textElement.setLines(lines);
        return textElement;
    }

    /**
     * Sorted ascending by DISPLAY_ORDER in the query; the order value itself is not stored on the
     * line.
     */
    private List<QuestConversationTextElementLine> getQuestConversationTextElementLinesForTextElement(QuestConversationTextElement textElement) {
        return Query.selectAllFrom("QUEST_CONVERSATION_TEXT_ELEMENT_LINE")
                .where(column(COLUMN_TEXT_ELEMENT_ID, textElement.getId()))
                .orderBy(COLUMN_DISPLAY_ORDER + " ASC")
                .getList(row -> getQuestConversationTextElementLineFromResultRow(row, textElement));
    }

    /**
     * Each line reads its own NPC_WAIT_MESSAGE from the line table, separate from the element's.
     * AUTO_PLAY_NEXT_SECONDS is nullable. Waypoints are then fetched by the line's UUID.
     */
    private QuestConversationTextElementLine getQuestConversationTextElementLineFromResultRow(ResultRow row, QuestConversationTextElement textElement) {
        UUID id = row.getUuid(COLUMN_ID);
        String text = row.getString(COLUMN_TEXT);
        QuestConversationLineSpeaker lineSpeaker = row.getEnum(COLUMN_LINE_SPEAKER, QuestConversationLineSpeaker.class);
        Integer autoPlayNextSeconds = row.getNullableInt(COLUMN_AUTO_PLAY_NEXT_SECONDS);
        String npcWaitMessage = row.getString(COLUMN_NPC_WAIT_MESSAGE);

        QuestConversationTextElementLine line = new QuestConversationTextElementLine(
                id,
                textElement,
                text,
                lineSpeaker,
                autoPlayNextSeconds,
                npcWaitMessage
        );

        List<QuestConversationTextElementLineWaypoint> waypoints = getConversationWaypointsForConversationTextElementLine(line);
        line.setWaypoints(waypoints);

        return line;
    }

    /**
     * Title and the three script columns are nullable; text and prompt type are mandatory.
     */
    private QuestConversationPromptElement getQuestConversationPromptElementFromResultRow(ResultRow row, BasicConversationElement elementDetails) {
        String title = row.getNullableString(COLUMN_TITLE);
        String text = row.getString(COLUMN_TEXT);
        QuestConversationPromptType type = row.getEnum(COLUMN_TYPE, QuestConversationPromptType.class);
        String promptScript = row.getNullableString(COLUMN_PROMPT_SCRIPT);
        String validationScript = row.getNullableString(COLUMN_VALIDATION_SCRIPT);
        String processingScript = row.getNullableString(COLUMN_PROCESSING_SCRIPT);

        QuestConversationPromptElement prompt = new QuestConversationPromptElement(
                elementDetails.id(),
                elementDetails.objective(),
                elementDetails.startingElement(),
                title,
                text,
                type,
                promptScript,
                validationScript,
                processingScript
        );

        // Only CHOICE prompts query the choice table. Every other type gets
        // Collections.emptyList(), which is immutable, so adding a choice to it throws
        // UnsupportedOperationException.
        List<QuestConversationPromptChoice> choices = type == QuestConversationPromptType.CHOICE
                ? getConversationPromptChoicesForPrompt(prompt)
                : Collections.emptyList();
        prompt.setChoices(choices);

        return prompt;
    }

    /**
     * Only the script text is type-specific; id, objective and starting flag come from the shared
     * conversation element row.
     */
    private QuestConversationScriptElement getQuestConversationScriptElementFromResultRow(ResultRow row, BasicConversationElement elementDetails) {
        String scriptText = row.getString(COLUMN_SCRIPT_TEXT);
        return new QuestConversationScriptElement(
                elementDetails.id(),
                elementDetails.objective(),
                elementDetails.startingElement(),
                scriptText
        );
    }

    //endregion

    //region RequiredQuest

    private List<RequiredQuest> getAllQuestsRequiredQuests(QuestStartElement startElement) {
        // Unordered and keyed by the start element's UUID; an empty result leaves the start
        // element with an empty list.
        return Query.selectAllFrom("QUEST_REQUIRED_QUEST")
                .where(column(COLUMN_START_ELEMENT_ID, startElement.getId()))
                .getList(row -> getRequiredQuestFromResultRow(row, startElement));
    }

    /**
     * OUTPUT_ID is nullable and kept as a UUID; REQUIRED_QUEST_ID is an int quest id, not an
     * element UUID.
     */
    private RequiredQuest getRequiredQuestFromResultRow(ResultRow row, QuestStartElement startElement) {
        int requiredQuestId = row.getInt(COLUMN_REQUIRED_QUEST_ID);
        UUID outputId = row.getNullableUuid(COLUMN_OUTPUT_ID);
        int hoursWait = row.getInt(COLUMN_HOURS_WAIT);
        return new RequiredQuest(
                startElement,
                requiredQuestId,
                outputId,
                hoursWait
        );
    }

    //endregion

    //region RequiredCharacter

    private List<RequiredCharacter> getAllQuestsRequiredCharacters(QuestStartElement startElement) {
        // Unordered and keyed by the start element's UUID, like required quests.
        return Query.selectAllFrom("QUEST_REQUIRED_CHARACTER")
                .where(column(COLUMN_START_ELEMENT_ID, startElement.getId()))
                .getList(row -> getRequiredCharacterFromResultRow(row, startElement));
    }

    /**
     * Both friendship bounds are nullable and go to Range.of exactly as read, so a row may set
     * neither, one or both.
     */
    private RequiredCharacter getRequiredCharacterFromResultRow(ResultRow row, QuestStartElement startElement) {
        int requiredCharacterId = row.getInt(COLUMN_REQUIRED_CHARACTER_ID);
        int hoursWait = row.getInt(COLUMN_HOURS_WAIT);
        Double minimumFriendship = row.getNullableDouble(COLUMN_MINIMUM_FRIENDSHIP);
        Double maximumFriendship = row.getNullableDouble(COLUMN_MAXIMUM_FRIENDSHIP);
        Range<Double> range = Range.of(minimumFriendship, maximumFriendship);
        return new RequiredCharacter(
                startElement,
                requiredCharacterId,
                hoursWait,
                range
        );
    }

    //endregion

    //region QuestConversationPromptChoice

    private List<QuestConversationPromptChoice> getConversationPromptChoicesForPrompt(QuestConversationPromptElement prompt) {
        // Sorted ascending by DISPLAY_ORDER, which each choice also stores.
        return Query.selectAllFrom("QUEST_CONVERSATION_PROMPT_CHOICE")
                .where(column(COLUMN_PROMPT_ID, prompt.getId()))
                .orderBy(COLUMN_DISPLAY_ORDER + " ASC")
                .getList(row -> getQuestConversationPromptChoiceFromResultRow(row, prompt));
    }

    /**
     * Choice ids are ints, unlike the UUID ids used by other rows in this class. The linked
     * conversation output is nullable and kept as a UUID.
     */
    private QuestConversationPromptChoice getQuestConversationPromptChoiceFromResultRow(ResultRow row, QuestConversationPromptElement prompt) {
        int id = row.getInt(COLUMN_ID);
        String label = row.getString(COLUMN_LABEL);
        int displayOrder = row.getInt(COLUMN_DISPLAY_ORDER);
        UUID conversationElementOutputId = row.getNullableUuid(COLUMN_CONVERSATION_ELEMENT_OUTPUT_ID);
        return new QuestConversationPromptChoice(
                id,
                label,
                displayOrder,
                conversationElementOutputId,
                prompt
        );
    }

    //endregion

    //region ConversationElementWaypoint

    private List<QuestConversationTextElementLineWaypoint> getConversationWaypointsForConversationTextElementLine(QuestConversationTextElementLine textElementLine) {
        // Sorted ascending by WAYPOINT_ORDER, matching the follow-objective waypoint query.
        return Query.selectAllFrom("QUEST_CONVERSATION_TEXT_ELEMENT_LINE_WAYPOINT")
                .where(column(COLUMN_LINE_ID, textElementLine.getId()))
                .orderBy(COLUMN_WAYPOINT_ORDER + " ASC")
                .getList(row -> getConversationWaypointFromResultRow(row, textElementLine));
    }

    /**
     * Actions are fetched by the waypoint's UUID before construction; they need no owner, so they
     * can be passed straight into the constructor.
     */
    private QuestConversationTextElementLineWaypoint getConversationWaypointFromResultRow(ResultRow row, QuestConversationTextElementLine textElementLine) {
        UUID id = row.getUuid(COLUMN_ID);
        int waypointOrder = row.getInt(COLUMN_WAYPOINT_ORDER);
        Coordinate location = row.getCoordinate(COLUMN_LOCATION);
        double speed = row.getDouble(COLUMN_SPEED);
        List<QuestWaypointAction> actions = getActionsForWaypoint(id);
        return new QuestConversationTextElementLineWaypoint(
                id,
                waypointOrder,
                location,
                speed,
                actions,
                textElementLine
        );
    }

    /**
     * Each row maps directly to one QuestWaypointAction. There is no ordering and no
     * de-duplication, so repeated rows yield repeated actions.
     */
    private List<QuestWaypointAction> getActionsForWaypoint(UUID waypointId) {
        return Query.selectAllFrom("QUEST_CONVERSATION_TEXT_ELEMENT_LINE_WAYPOINT_ACTION")
                .where(column(COLUMN_WAYPOINT_ID, waypointId))
                .getList(r -> r.getEnum(COLUMN_ACTION_NAME, QuestWaypointAction.class));
    }

    //endregion

    public List<QuestLocalPlaceholder> getLocalPlaceholdersForQuest(Quest quest) {
        // One row per placeholder, keyed by quest id and unordered.
        return Query.selectAllFrom("QUEST_LOCAL_PLACEHOLDER")
                .where(column(COLUMN_QUEST_ID, quest.getId()))
                .getList(r -> getQuestLocalPlaceholderFromResultRow(r, quest));
    }

    /**
     * Identifier and script are read with non-nullable getters; the quest is passed as owner.
     */
    private QuestLocalPlaceholder getQuestLocalPlaceholderFromResultRow(ResultRow row, Quest quest) {
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String script = row.getString(COLUMN_SCRIPT);
        return new QuestLocalPlaceholder(
                identifier,
                quest,
                script
        );
    }
}
