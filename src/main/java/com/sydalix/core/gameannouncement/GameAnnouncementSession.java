/*
 * Contract for picking a random announcement text, empty when there is none.
 */
package com.sydalix.core.gameannouncement;

import java.util.Optional;

public interface GameAnnouncementSession {

    Optional<String> getRandomAnnouncement();
}
