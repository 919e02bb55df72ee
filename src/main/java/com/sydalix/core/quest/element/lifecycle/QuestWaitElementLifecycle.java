/*
 * Implements a join that waits until enough of its inputs have activated it before firing its
 * success output. The count of arrivals is kept in an atomic integer and is written to and read
 * back from the save stream.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.core.quest.element.QuestWaitElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class QuestWaitElementLifecycle extends QuestElementLifecycle<QuestWaitElement> {

    private final AtomicInteger activatedInputCount = new AtomicInteger(0);
    public QuestWaitElementLifecycle(QuestWaitElement element, QuestPlayer player) {
        super(element, player);
    }

    @Override
    void onActivate() {
        // Each activation counts as one arrived input; success fires when the count reaches the
        // number needed. With 3 needed it fires on the third arrival, and again on any later
        // arrival until deactivation.
        int activeInputs = activatedInputCount.incrementAndGet();
        if(activeInputs >= element.getInputsNeeded()) {
            activateSuccessOutput();
        }
    }

    @Override
    void onDeactivate() {
        // Clearing the count on deactivation makes the join start over from zero the next time
        // inputs arrive.
        activatedInputCount.set(0);
    }

    @Override
    public void onSerialize(DataOutputStream outputStream) throws IOException {
        // Only the count is stored, as a single int, and onDeserialize reads it back in the same
        // format.
        outputStream.writeInt(activatedInputCount.get());
    }

    @Override
    public void onDeserialize(DataInputStream inputStream) throws IOException {
        int count = inputStream.readInt();
        activatedInputCount.set(count);
    }
}
