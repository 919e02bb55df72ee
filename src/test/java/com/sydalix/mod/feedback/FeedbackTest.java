/*
 * Checks that /feedback opens the form with the typed text filled in, and that submitting the form
 * stores a FEEDBACK row, thanks the player with the row's number and publishes feedback_submitted
 * on the event_bus channel.
 */
package com.sydalix.mod.feedback;

import com.sydalix.common.FeedbackType;
import com.sydalix.mod.packet.ClientBoundFeedbackMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundFeedbackSubmitPacket;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FeedbackTest {

    @Test
    void feedbackOpensTheFormAndASubmissionIsStoredAndAnnounced() throws ReflectiveOperationException {
        ServerPlayer player = TestServer.join("Critic");
        TestServer.loader().type(player, "/feedback the gate is broken");
        ClientBoundFeedbackMenuOpenPacket form = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundFeedbackMenuOpenPacket.class::isInstance).map(ClientBoundFeedbackMenuOpenPacket.class::cast).findFirst().orElse(null));
        assertNotNull(form, TestServer.sent(player).toString());
        // The form's message is a private field, read by reflection; it must hold the words typed
        // after /feedback.
        Field message = ClientBoundFeedbackMenuOpenPacket.class.getDeclaredField("message");
        message.setAccessible(true);
        assertEquals("the gate is broken", message.get(form));

        // Subscribes before submitting so the announcement cannot be missed; the list is
        // thread-safe because the subscription adds to it while await reads it.
        List<String> events = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<String>("event_bus").subscribe(events::add);
        TestServer.send(player, new ServerBoundFeedbackSubmitPacket("Broken gate", "the gate is broken", FeedbackType.COMPLAINT));
        List<String> chat = TestServer.awaitChat(player);
        Object id = TestServer.sql("SELECT ID FROM FEEDBACK WHERE TITLE = ?", "Broken gate");
        assertNotNull(id);
        // The id is zero-padded to six digits, so id 42 reads "Feedback #000042 sent. Thank you!".
        assertTrue(chat.contains(String.format("Feedback #%06d sent. Thank you!", ((Number) id).intValue())), chat.toString());
        assertEquals("COMPLAINT", TestServer.sql("SELECT FEEDBACK_TYPE FROM FEEDBACK WHERE ID = ?", id));
        assertNotNull(TestServer.await(() -> events.contains("feedback_submitted") ? true : null));
    }
}
