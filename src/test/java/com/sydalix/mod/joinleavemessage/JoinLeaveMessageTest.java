/*
 * Exercises join and leave announcements, first the plain name-only form and then custom texts.
 * Two enabled message rows are inserted, and the module is reloaded until the repository holds a
 * LEAVE message. The joining player is then raised to a donator level by command, after which
 * leaving and rejoining must show the texts with %player_ign replaced by the name. The finally
 * block deletes the rows and reloads again, so later tests see the messages as they were.
 */
package com.sydalix.mod.joinleavemessage;

import com.sydalix.cdi.Services;
import com.sydalix.common.JoinLeaveMessageType;
import com.sydalix.core.joinleavemessage.JoinLeaveMessageRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/** Joins and leaves are announced: by name, or for donators with one of the operators' messages. */
class JoinLeaveMessageTest {

    @Test
    void joinsAndLeavesAreAnnounced() {
        ServerPlayer watcher = TestServer.join("JlWatcher");
        LuckPermsProvider.get().getUserManager().getUser(watcher.m_142081_()).data().add(Node.builder("sydalix.donator.admin").build());
        watcher.f_8906_.takeSent();
        ServerPlayer donor = TestServer.join("JlDonor");
        // Before any custom rows exist, the watcher still sees the donor's name on join; the await
        // gets null until the name appears.
        assertNotNull(TestServer.await(() -> TestServer.chat(watcher).contains("JlDonor") ? true : null));

        TestServer.sql("INSERT IGNORE INTO JOIN_LEAVE_MESSAGE (ID, ENABLED, TEXT, TYPE) VALUES"
                + " (9701, TRUE, '%player_ign trots into the yard', 'JOIN'), (9702, TRUE, '%player_ign rides off', 'LEAVE')");
        try {
            new DataLoadSender().sendModuleLoad(List.of("JOIN_LEAVE_MESSAGES"));
            // Polls until a LEAVE message is loaded, because the leave step below relies on it.
            TestServer.await(() -> Services.getService(JoinLeaveMessageRepository.class).findAllByType(JoinLeaveMessageType.LEAVE).isEmpty() ? null : true);
            TestServer.loader().type(watcher, "/donator set-level " + donor.m_142081_() + " EQUESTRIAN");
            // The level change is awaited in the database before leaving, so the announcement is
            // made for a donator.
            assertEquals("EQUESTRIAN", TestServer.await(() -> TestServer.sql("SELECT DONATOR_LEVEL FROM PLAYER WHERE IGN = 'JlDonor'")));

            watcher.f_8906_.takeSent();
            TestServer.loader().leave(donor);
            assertNotNull(TestServer.await(() -> TestServer.chat(watcher).contains("JlDonor rides off") ? true : null));
            TestServer.join("JlDonor");
            assertNotNull(TestServer.await(() -> TestServer.chat(watcher).contains("JlDonor trots into the yard") ? true : null));
        } finally {
            // The fixed ids 9701 and 9702 let this block remove exactly the rows the test added.
            TestServer.sql("DELETE FROM JOIN_LEAVE_MESSAGE WHERE ID IN (9701, 9702)");
            new DataLoadSender().sendModuleLoad(List.of("JOIN_LEAVE_MESSAGES"));
        }
    }
}
