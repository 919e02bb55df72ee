/*
 * Contract for triggering a game announcement broadcast.
 */
package com.sydalix.core.gameannouncement;

public interface GameAnnouncementService {

    void makeAnnouncement();
}
