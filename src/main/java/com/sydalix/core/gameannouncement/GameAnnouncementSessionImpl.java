/*
 * Chooses a random announcement from everything the repository currently returns from findAll.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.ListUtils;

import java.util.List;
import java.util.Optional;

public class GameAnnouncementSessionImpl implements GameAnnouncementSession {

    @Service
    private GameAnnouncementRepository gameAnnouncementRepository;

    @Override
    public Optional<String> getRandomAnnouncement() {
        List<GameAnnouncement> announcements = gameAnnouncementRepository.findAll();
        // Checked first so getRandomItem is never called on an empty list; a chosen announcement
        // with null text also yields empty.
        if (announcements.isEmpty()) {
            return Optional.empty();
        }
        GameAnnouncement randomAnnouncement = ListUtils.getRandomItem(announcements);
        return Optional.ofNullable(randomAnnouncement.getText());
    }
}
