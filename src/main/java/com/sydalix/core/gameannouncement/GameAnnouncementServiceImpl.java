/*
 * Asks the session for a random announcement and broadcasts it with the message prefix; when the
 * session returns empty, nothing is sent.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.cdi.Service;
import com.sydalix.core.utilities.BroadcastMessageHelper;

import java.util.Optional;

public class GameAnnouncementServiceImpl implements GameAnnouncementService {

    @Service
    private GameAnnouncementSession gameAnnouncementSession;

    @Override
    public void makeAnnouncement() {
        Optional<String> announcement = gameAnnouncementSession.getRandomAnnouncement();
        announcement.ifPresent(BroadcastMessageHelper::broadcastMessageWithPrefix);
    }
}
