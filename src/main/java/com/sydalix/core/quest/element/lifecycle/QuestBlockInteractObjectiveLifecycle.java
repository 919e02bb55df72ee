/*
 * Tracks which block interactions a player has completed for a block-interact objective, and fires
 * the objective's success output once enough of them are done. Activation places temporary blocks
 * for the player and adds compass markers. Each call to advance records one interaction by id,
 * runs its optional Groovy on-complete script, removes that marker and then checks completion. The
 * set of interacted ids is the only per-player state: reset clears it, and onSerialize and
 * onDeserialize store and restore it.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.QuestObjectiveBlockInteract;
import com.sydalix.core.quest.QuestScriptSession;
import com.sydalix.core.quest.element.QuestBlockInteractObjective;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.world.WorldService;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class QuestBlockInteractObjectiveLifecycle extends QuestObjectiveElementLifecycle<QuestBlockInteractObjective> {

    @Service
    private static QuestScriptSession questScriptSession;

    @Service
    private static WorldService worldService;

    /**
     * Holds the ids of interactions this player has already done, in insertion order, so
     * serialization writes them in the order they happened.
     */
    private final Set<UUID> interactedBlockIds;

    public QuestBlockInteractObjectiveLifecycle(QuestBlockInteractObjective element, QuestPlayer player) {
        super(element, player);
        this.interactedBlockIds = new LinkedHashSet<>(0);
    }

    @Override
    void onObjectiveActivate() {
        // Only entries with a block type get a temporary block; the other entries still count
        // toward completion and still get compass markers.
        element.getBlockInteracts().stream()
                .filter(b -> b.getBlockType() != null)
                .forEach(b -> worldService.setTempBlockForPlayer(player, b.getBlockCoordinate(), b.getBlockType()));

        updateCompass();
    }

    @Override
    void onResume() {
        updateCompass();
    }

    private void updateCompass() {
        // Each marker is keyed by the interaction id, which lets advance and onDeactivate remove
        // markers one at a time.
        if (element.isShowOnCompass()) {
            for (QuestObjectiveBlockInteract blockInteract : element.getBlockInteracts()) {
                Coordinate coordinate = new Coordinate(blockInteract.getBlockCoordinate().x(), blockInteract.getBlockCoordinate().y(), blockInteract.getBlockCoordinate().z(), blockInteract.getBlockCoordinate().world());
                player.getCompassManager().addCoordinates(blockInteract.getId(), coordinate);
            }
        }
    }

    public void advance(BlockCoordinate blockCoordinate) {

        QuestObjectiveBlockInteract blockInteract = element.getBlockInteractForBlockCoordinate(blockCoordinate);
        // A repeated interaction with the same block is ignored, so its script runs and its marker
        // is removed at most once per id until reset.
        if (interactedBlockIds.contains(blockInteract.getId())) {
            return;
        }

        // The id is recorded before the script runs, so it stays recorded even if the script
        // throws.
        interactedBlockIds.add(blockInteract.getId());
        executeOnCompleteScript(blockInteract);
        player.getCompassManager().removeCoordinates(blockInteract.getId());

        if (isRequiredInteractsDone()) {
            activateSuccessOutput();
        }
    }

    private void executeOnCompleteScript(QuestObjectiveBlockInteract blockInteract) {
        if (blockInteract.getOnCompleteScript() == null) {
            return;
        }

        // The script gets the core quest variables for this player before it runs, and any
        // variables it newly defines are synced back afterwards.
        GroovyStandardScriptExecutor executor = GroovyStandardScriptExecutor.start(blockInteract.getOnCompleteScript());
        questScriptSession.initCoreVariables(executor, player);
        try {
            GroovyScriptResponse<Object> response = executor.execute();
            questScriptSession.syncNewlyDefinedVariables(response, player);
        } catch (GroovyException ex) {
            log.error(String.format("Error executing on complete script for block interact %s", blockInteract.getId()), ex);
            // Script errors are logged with the interaction id and rethrown as QuestException,
            // which ends advance before the marker removal and the completion check.
            throw new QuestException(ex);
        }
    }

    private boolean isRequiredInteractsDone() {
        // Done when every non-optional interaction is recorded and at least
        // getRequiredOptionalBlockInteracts optional ones are too. Example: three required
        // entries, four optional entries and a requirement of two give true only once all three
        // required ids plus any two optional ids are in the set. With a requirement of zero, the
        // required ones alone are enough.
        boolean anyRequiredNotInteracted = element.getBlockInteracts().stream()
                .filter(Predicate.not(QuestObjectiveBlockInteract::isOptional))
                .map(QuestObjectiveBlockInteract::getId)
                .anyMatch(Predicate.not(interactedBlockIds::contains));

        if (anyRequiredNotInteracted) {
            return false;
        }

        int optionalsFound = (int) element.getBlockInteracts().stream()
                .filter(QuestObjectiveBlockInteract::isOptional)
                .map(QuestObjectiveBlockInteract::getId)
                .filter(interactedBlockIds::contains)
                .count();

        return optionalsFound >= element.getRequiredOptionalBlockInteracts();
    }

    @Override
    void onDeactivate() {
        element.getBlockInteracts().stream()
                .map(QuestObjectiveBlockInteract::getId)
                .forEach(id -> player.getCompassManager().removeCoordinates(id));
    }

    @Override
    void reset() {
        interactedBlockIds.clear();
    }

    @Override
    public void onSerialize(DataOutputStream outputStream) throws IOException {
        // The format is an int count followed by one UTF string per id, and onDeserialize reads it
        // back in the same order.
        outputStream.writeInt(interactedBlockIds.size());

        for (UUID id : interactedBlockIds) {
            outputStream.writeUTF(id.toString());
        }
    }

    @Override
    public void onDeserialize(DataInputStream inputStream) throws IOException {
        int idsCount = inputStream.readInt();
        // Clearing first makes the restored set exactly the stored ids.
        interactedBlockIds.clear();

        for (int i = 0; i < idsCount; i++) {
            UUID id = UUID.fromString(inputStream.readUTF());
            interactedBlockIds.add(id);
        }
    }

    private static final Log log = Log.getLogger(QuestBlockInteractObjectiveLifecycle.class.getName());
}
