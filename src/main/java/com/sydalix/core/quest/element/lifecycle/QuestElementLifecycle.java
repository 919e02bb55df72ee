/*
 * Base class for one player's state of one quest element. activate and deactivate only queue the
 * change with the player's lifecycle manager. The manager later calls activateImpl or
 * deactivateImpl, which set the status and call the subclass hooks. Firing an output queues
 * deactivation of this element plus the activations or deactivations its links ask for, then asks
 * the manager to run the queue. serialize writes the status before the subclass data so that
 * deserialize can read both back in the same order.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.cdi.Service;
import com.sydalix.common.QuestElementOutputLinkInputType;
import com.sydalix.common.QuestElementOutputType;
import com.sydalix.core.quest.QuestPlaySession;
import com.sydalix.core.quest.element.QuestElement;
import com.sydalix.core.quest.element.QuestElementOutput;
import com.sydalix.core.quest.element.QuestElementOutputLink;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

public abstract class QuestElementLifecycle<E extends QuestElement> {

    @Service
    static QuestPlaySession questPlaySession;

    final E element;
    final QuestPlayer player;

    /**
     * Starts as NOT_ACTIVE and changes only in activateImpl, deactivateImpl and deserialize.
     */
    private QuestElementLifecycleStatus status = QuestElementLifecycleStatus.NOT_ACTIVE;

    QuestElementLifecycle(E element, QuestPlayer player) {
        this.element = element;
        this.player = player;
    }

    public String getName() {
        return element.getName();
    }

    public final void activate() {
        player.getLifecycleManager().activate(this);
    }

    final void activateImpl() {
        // reset runs before the status changes and before the hook runs, so each activation starts
        // from cleared state.
        reset();
        status = QuestElementLifecycleStatus.ACTIVE;
        onActivate();
    }

    void onActivate() { }

    public final void resume() {
        onResume();
    }

    void onResume() { }

    public final void deactivate() {
        player.getLifecycleManager().deactivate(this);
    }

    final void deactivateImpl() {
        status = QuestElementLifecycleStatus.DEACTIVATED;
        onDeactivate();
    }

    void onDeactivate() { }

    void reset() { }

    public void activateSuccessOutput() {
        activateElementOutput(QuestElementOutputType.SUCCESS);
    }

    public void activateFailureOutput() {
        activateElementOutput(QuestElementOutputType.FAILURE);
    }

    private void activateElementOutput(QuestElementOutputType type) {
        QuestElementOutput output = element.getOutputByType(type);
        activateOutput(output);
    }

    void activateElementOutput(String outputIdentifier) {
        QuestElementOutput output = element.getOutputByIdentifier(outputIdentifier);
        activateOutput(output);
    }

    /**
     * Deactivation of this element is queued ahead of the link actions, so the manager runs it
     * before them.
     */
    public void activateOutput(QuestElementOutput output) {
        // Elements may opt out of deactivating themselves when an output fires.
        if (shouldDeactivateOnOutput()) {
            deactivate();
        }

        // Links with any other input type are skipped.
        for (QuestElementOutputLink link : output.getLinks()) {
            QuestElementLifecycle<?> targetElementLifecycle = link.getTargetElement().getLifecycle(player);
            if (link.getInputType() == QuestElementOutputLinkInputType.ACTIVATE) {
                targetElementLifecycle.activate();
            } else if (link.getInputType() == QuestElementOutputLinkInputType.DEACTIVATE) {
                targetElementLifecycle.deactivate();
            }
        }

        // Nothing queued above takes effect until this call submits the queue to the manager.
        player.getLifecycleManager().process();
    }

    boolean shouldDeactivateOnOutput() {
        return true;
    }

    public final E getElement() {
        return element;
    }

    public final QuestElementLifecycleStatus getStatus() {
        return status;
    }

    public final boolean isActive() {
        return status == QuestElementLifecycleStatus.ACTIVE;
    }

    public boolean allowSaveWhenActive() {
        return true;
    }

    public boolean allowPauseWhenActive() {
        return true;
    }

    public final void serialize(DataOutputStream outputStream) throws IOException {
        outputStream.writeUTF(status.name());
        onSerialize(outputStream);
    }

    void onSerialize(DataOutputStream outputStream) throws IOException { }

    public final void deserialize(DataInputStream inputStream) throws IOException {
        // The status is read back by enum name, so a stored name that matches no constant makes
        // valueOf throw.
        String statusName = inputStream.readUTF();
        status = QuestElementLifecycleStatus.valueOf(statusName);
        onDeserialize(inputStream);
    }

    void onDeserialize(DataInputStream inputStream) throws IOException { }

    @Override
    public boolean equals(Object o) {
        // Two lifecycles are equal when they have the same class and equal elements, whatever
        // their player or status.
        if (o == null || getClass() != o.getClass()) return false;
        QuestElementLifecycle<?> that = (QuestElementLifecycle<?>) o;
        return Objects.equals(element, that.element);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(element);
    }
}
