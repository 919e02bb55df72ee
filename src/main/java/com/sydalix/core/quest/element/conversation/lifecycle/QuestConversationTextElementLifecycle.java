/*
 * Drives one quest player through a text conversation element, one line at a time. Each process
 * call shows the next line with placeholders resolved and a speaker prefix, and records the
 * interaction with the NPC's character. It returns either a default response or an auto-advance
 * response whose future completes on a timer or when the NPC reaches its last waypoint; while that
 * future is pending, manual advance is blocked on the objective lifecycle. The played line index,
 * the NPC's last reached location and its current target waypoint are written and read by
 * serialize and deserialize in the same order. onResume uses them to replay the line and restart
 * the walk.
 */
package com.sydalix.core.quest.element.conversation.lifecycle;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.base.text.TextItem;
import com.sydalix.cdi.Service;
import com.sydalix.common.QuestConversationLineSpeaker;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.character.CharacterProfile;
import com.sydalix.core.npc.NPCTpPlayerNpcEvent;
import com.sydalix.core.npc.NPCWaypointSetEvent;
import com.sydalix.core.quest.QuestConversationActionResponseEvent;
import com.sydalix.core.quest.QuestSettings;
import com.sydalix.core.quest.QuestStringInterpolator;
import com.sydalix.core.quest.element.conversation.QuestConversationActionAutoAdvanceResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionDefaultResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationTextElement;
import com.sydalix.core.quest.element.conversation.QuestConversationTextElementLine;
import com.sydalix.core.quest.element.conversation.QuestConversationTextElementLineWaypoint;
import com.sydalix.core.quest.placeholder.QuestPlaceholderSession;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class QuestConversationTextElementLifecycle extends QuestConversationElementLifecycle<QuestConversationTextElement> {
    /**
     * Static, so one placeholder session serves every lifecycle instance; it must be set before
     * any line is shown, since showConversationLine dereferences it.
     */
    @Service
    private static QuestPlaceholderSession questPlaceholderSession;

    /**
     * Null means no line has played yet; otherwise it is the index in getLines() of the last
     * played line, so onProcess plays index + 1 (null gives 0, 2 gives 3).
     */
    private Integer currentConversationLineIndex = null;
    /**
     * Location of the last waypoint the NPC reached; onResume teleports the NPC back here.
     */
    private Coordinate currentNpcLocation = null;
    /**
     * Waypoint the NPC is currently walking toward; while it is non-null, playLine does not start
     * a new walk from the first waypoint.
     */
    private QuestConversationTextElementLineWaypoint targetWaypoint = null;

    public QuestConversationTextElementLifecycle(QuestConversationTextElement conversationElement, QuestPlayer player) {
        super(conversationElement, player);
    }

    @Override
    void onResume() {
        // The teleport comes first so a resumed walk starts from the last reached waypoint rather
        // than wherever the NPC now stands.
        if (currentNpcLocation != null) {
            teleportNpc(currentNpcLocation);
        }

        if (currentConversationLineIndex != null) {
            QuestConversationTextElementLine lineToPlay = conversationElement.getLines().get(currentConversationLineIndex);

            QuestConversationActionResponse response = playLine(lineToPlay);
            if (targetWaypoint != null) {
                // If the npc is waiting to reach a waypoint, re-create the wait
                CompletableFuture<Object> future = new CompletableFuture<>();
                // The walk resumes toward the saved target instead of the first waypoint, with a
                // fresh future; the response from playLine is replaced so the player still cannot
                // advance until the walk ends.
                setWaypoint(lineToPlay, future, targetWaypoint);
                getObjectiveLifecycle().setPreventManualAdvance(true);
                response = new QuestConversationActionAutoAdvanceResponse(conversationElement.getObjective(), future);
            }
            QuestConversationActionResponseEvent event = new QuestConversationActionResponseEvent(player, response);
            // Unlike onProcess, the response is posted as an event because onResume returns
            // nothing.
            ECEventBus.post(event);
        }
    }

    private void teleportNpc(Coordinate location) {
        NPCTpPlayerNpcEvent event = new NPCTpPlayerNpcEvent(getConversationElement().getObjective().getNpc(), player, location);
        ECEventBus.post(event);
    }

    @Override
    QuestConversationActionResponse onProcess() {
        // Precondition: a line must exist at nextLineIndex, otherwise get throws; getNextElement
        // keeps this element current only while more lines remain.
        int nextLineIndex = currentConversationLineIndex != null ? currentConversationLineIndex + 1 : 0;
        QuestConversationTextElementLine lineToPlay = conversationElement.getLines().get(nextLineIndex);

        // Cleared before playLine so the new line's waypoints start from the first one; a leftover
        // target would suppress the walk.
        targetWaypoint = null;
        QuestConversationActionResponse response = playLine(lineToPlay);
        currentConversationLineIndex = nextLineIndex;
        return response;
    }

    private QuestConversationActionResponse playLine(QuestConversationTextElementLine line) {
        showConversationLine(line);
        logPlayersInteractionWithCharacter(line);

        // The auto-play timer takes priority; a line with both a timer and waypoints only gets the
        // timer.
        if (line.shouldAutoPlayNext()) {
            CompletableFuture<Object> future = new CompletableFuture<>();

            Duration duration = Duration.ofSeconds(line.getAutoPlayNextSeconds());

            // After getAutoPlayNextSeconds seconds (for example 5 gives a 5-second delay), the
            // task re-enables manual advance and completes the future that the auto-advance
            // response waits on.
            TaskScheduler.executeAsyncTask(() -> {
                getObjectiveLifecycle().setPreventManualAdvance(false);
                future.complete(null);
            }, duration);
            getObjectiveLifecycle().setPreventManualAdvance(true);
            return new QuestConversationActionAutoAdvanceResponse(line.getTextElement().getObjective(), future);
        } else if (!line.getWaypoints().isEmpty() && targetWaypoint == null) {
            // Start with the first waypoint
            CompletableFuture<Object> future = new CompletableFuture<>();
            setWaypoint(line, future, line.getWaypoints().get(0));
            // Stays blocked until processWaypointReached completes the future after the line's
            // last waypoint.
            getObjectiveLifecycle().setPreventManualAdvance(true);
            return new QuestConversationActionAutoAdvanceResponse(line.getTextElement().getObjective(), future);
        }
        // No timer and no new walk, so the player advances manually.
        return new QuestConversationActionDefaultResponse(line.getTextElement().getObjective());
    }

    private void showConversationLine(QuestConversationTextElementLine line) {
        // Placeholders are resolved before the interpolator runs, then the speaker prefix is added
        // to the result.
        String text = questPlaceholderSession.translatePlaceholders(line.getText(), player, line.getQuest());
        text = new QuestStringInterpolator(player, getObjectiveLifecycle()).execute(text);
        TextItem textToShow = attachSpeakerPrefix(text, line);
        player.sendMessage(textToShow);
    }

    private TextItem attachSpeakerPrefix(String text, QuestConversationTextElementLine line) {
        TextItem rootItem = new TextItem();

        // With a prefix, the root holds prefix, a space and the text as children; without one, the
        // text is set on the root itself with no leading space.
        var prefix = buildPrefix(line);
        if (prefix.isPresent()) {
            rootItem.addChildItem(prefix.get());
            rootItem.addChildItem(new TextItem(" "));
            rootItem.addChildItem(new TextItem(text));
            return rootItem;
        } else {
            rootItem.setText(text);
            return rootItem;
        }
    }

    /**
     * Shared bracket pieces reused in every speaker prefix built by this class.
     */
    private static final TextItem prefixStart = new TextItem("&f&l[&r");
    private static final TextItem prefixEnd = new TextItem("&f&l]&r");

    private Optional<TextItem> buildPrefix(QuestConversationTextElementLine line) {
        // PLAYER lines use the player's display name and CHARACTER lines use the NPC's character
        // profile; any other speaker gets no prefix.
        if (line.getSpeaker() == QuestConversationLineSpeaker.PLAYER) {
            TextItem rootItem = new TextItem();
            rootItem.addChildItem(prefixStart);
            rootItem.addChildItem(player.getDisplayName());
            rootItem.addChildItem(prefixEnd);
            return Optional.of(rootItem);
        } else if (line.getSpeaker() == QuestConversationLineSpeaker.CHARACTER) {
            return Optional.of(buildCharacterPrefixForComponent(line));
        } else {
            return Optional.empty();
        }
    }

    private TextItem buildCharacterPrefixForComponent(QuestConversationTextElementLine line) {
        // When the NPC has no character profile this yields an empty item, so attachSpeakerPrefix
        // still adds the separating space before the text.
        return getCharacterForLine(line).map(this::buildPrefixForCharacter).orElse(new TextItem(""));
    }

    private void logPlayersInteractionWithCharacter(QuestConversationTextElementLine line) {
        Optional<CharacterProfile> questCharacterProfile = getCharacterForLine(line);
        // Runs only when the objective's NPC has a character profile; the interaction is recorded
        // under that profile's id, whoever speaks the line.
        questCharacterProfile
                .map(CharacterProfile::getId)
                .ifPresent(player.getCharacters()::processInteraction);
    }

    private void setWaypoint(QuestConversationTextElementLine line,
                             CompletableFuture<Object> future,
                             QuestConversationTextElementLineWaypoint waypoint) {
        // The distance callback warns the player through alertIfNpcDistance using this limit from
        // QuestSettings.
        int maximumDistance = QuestSettings.getNpcMaximumDistanceFromPlayer();

        NPCWaypointSetEvent event = NPCWaypointSetEvent.Builder.start(line.getTextElement().getObjective().getNpc(), waypoint.getLocation())
                .withPlayer(player)
                .withSpeed(waypoint.getSpeed() / 15.0)
                .withMaximumDistance(maximumDistance, () -> alertIfNpcDistance(line), null, null)
                .withOnReachAction(() -> TaskScheduler.executeAsyncTask(() -> processWaypointReached(line, future, waypoint)))
                .complete();

        // Only the posting is handed to the sync task; targetWaypoint is set at once, so state
        // saved before arrival already names this destination.
        TaskScheduler.executeSyncTask(() -> ECEventBus.post(event));
        targetWaypoint = waypoint;
    }

    private void alertIfNpcDistance(QuestConversationTextElementLine line) {
        Optional<CharacterProfile> character = getCharacterForLine(line);
        // Without a character profile the alert has an empty prefix and the general wait label.
        TextItem prefix = character.map(this::buildPrefixForCharacter).orElse(new TextItem(""));
        String text = character.map(c -> getWaitText(line, c)).orElse(I18n.getLabel("quest.npc-wait.message"));

        TextItem message = new TextItem();
        message.addChildItem(prefix);
        message.addChildItem(new TextItem(" "));
        message.addChildItem(new TextItem(text));

        player.sendMessage(message);
    }

    /**
     * Only reached when a character exists; the first non-blank message wins, from the most
     * specific source to the most general.
     */
    private String getWaitText(QuestConversationTextElementLine line, CharacterProfile character) {
        if (!line.getNpcWaitMessage().isBlank()) {
            // Use the line's wait message
            return line.getNpcWaitMessage();
        } else if (!line.getTextElement().getNpcWaitMessage().isBlank()) {
            // Use the element's wait message
            return line.getTextElement().getNpcWaitMessage();
        } else if (!character.getWaitMessage().isBlank()) {
            // Use the character's wait message
            return character.getWaitMessage();
        } else {
            // Use the general wait message
            return I18n.getLabel("quest.npc-wait.message");
        }
    }

    private void processWaypointReached(QuestConversationTextElementLine line,
                                        CompletableFuture<Object> future,
                                        QuestConversationTextElementLineWaypoint waypoint) {
        // Recorded before chaining so that a resume teleports the NPC to the last waypoint it
        // actually reached.
        currentNpcLocation = waypoint.getLocation();

        // Takes the first waypoint in list order whose order is higher, so the list is expected to
        // be sorted by order; with orders 1, 2, 3, reaching 1 picks 2.
        Optional<QuestConversationTextElementLineWaypoint> nextWaypoint = line.getWaypoints().stream()
                .filter(w -> w.getOrder() > waypoint.getOrder())
                .findFirst();
        if (nextWaypoint.isPresent()) {
            setWaypoint(line, future, nextWaypoint.get());
        } else {
            // After the final waypoint, manual advance is unblocked and the pending auto-advance
            // response is released.
            getObjectiveLifecycle().setPreventManualAdvance(false);
            future.complete(null);
        }
    }

    private TextItem buildPrefixForCharacter(CharacterProfile character) {
        TextItem rootItem = new TextItem();
        rootItem.addChildItem(prefixStart);
        // The character's line prefix, coloured with the character's colour, sits between the
        // shared brackets.
        TextItem prefix = new TextItem(character.getLinePrefix());
        prefix.setColor(character.getColor());
        rootItem.addChildItem(prefix);
        rootItem.addChildItem(prefixEnd);
        return rootItem;
    }

    private Optional<CharacterProfile> getCharacterForLine(QuestConversationTextElementLine line) {
        // The character comes from the objective's NPC, not from the line's speaker.
        CharacterProfile characterProfile = line.getTextElement().getObjective().getNpc().getCharacterProfile();
        return Optional.ofNullable(characterProfile);
    }

    @Override
    public void reset() {
        currentConversationLineIndex = null;
        currentNpcLocation = null;
        targetWaypoint = null;
    }

    @Override
    public NextElementResponse getNextElement(Object promptInput) {
        // With three lines, index 0 or 1 keeps this element (2 > index) and index 2 hands over to
        // the parent; a null index defers to the parent too.
        if (currentConversationLineIndex == null) {
            return super.getNextElement(promptInput);
        } else if (conversationElement.getLines().size() - 1 > currentConversationLineIndex) {
            // If there are still more lines in the conversation this element has not reached its end yet.
            return new NextElementResponse(conversationElement, null, false);
        } else {
            return super.getNextElement(promptInput);
        }
    }

    @Override
    public void serialize(DataOutputStream outputStream) throws IOException {
        // Each field is a presence boolean followed by its value when present; deserialize reads
        // in exactly this order.
        if (currentConversationLineIndex != null) {
            outputStream.writeBoolean(true);
            outputStream.writeInt(currentConversationLineIndex);
        } else {
            outputStream.writeBoolean(false);
        }

        if (currentNpcLocation != null) {
            outputStream.writeBoolean(true);
            serializeCoordinate(outputStream, currentNpcLocation);
        } else {
            outputStream.writeBoolean(false);
        }

        if (targetWaypoint != null) {
            outputStream.writeBoolean(true);
            // Only the waypoint id is stored, as a UUID string; deserialize looks the waypoint up
            // again on the current line.
            outputStream.writeUTF(targetWaypoint.getId().toString());
        } else {
            outputStream.writeBoolean(false);
        }
    }

    @Override
    public void deserialize(DataInputStream inputStream) throws IOException {
        currentConversationLineIndex = inputStream.readBoolean() ? inputStream.readInt() : null;
        currentNpcLocation = inputStream.readBoolean() ? deserializeCoordinate(inputStream) : null;
        UUID targetWaypointId = inputStream.readBoolean() ? UUID.fromString(inputStream.readUTF()) : null;

        // When an id is read but no line index is present, targetWaypoint is left unchanged rather
        // than cleared.
        if (targetWaypointId != null && currentConversationLineIndex != null) {
            // We have a waypoint, need to find the model by id.
            // The waypoint is part of the text element lines.
            QuestConversationTextElementLine line = conversationElement.getLines().get(currentConversationLineIndex);
            // orElseThrow raises NoSuchElementException when the saved id no longer matches any
            // waypoint on that line.
            targetWaypoint = line.getWaypoints().stream()
                    .filter(w -> w.getId().equals(targetWaypointId))
                    .findFirst()
                    .orElseThrow();
        }
    }

    /*
        Serialize/deserialize the coordinate to the stream.
     */
    private static void serializeCoordinate(DataOutputStream outputStream, Coordinate coordinate) throws IOException {
        // Coordinates are written as three doubles followed by the world name, the layout
        // deserializeCoordinate reads back.
        outputStream.writeDouble(coordinate.x());
        outputStream.writeDouble(coordinate.y());
        outputStream.writeDouble(coordinate.z());
        outputStream.writeUTF(coordinate.world());
    }

    private static Coordinate deserializeCoordinate(DataInputStream inputStream) throws IOException {
        double x = inputStream.readDouble();
        double y = inputStream.readDouble();
        double z = inputStream.readDouble();
        String world = inputStream.readUTF();
        return new Coordinate(x, y, z, world);
    }
}
