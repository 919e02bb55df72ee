/*
 * Repository of game announcements keyed by Integer, with getDatasource handing the base
 * Repository the injected GameAnnouncementDatabase.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class GameAnnouncementRepository extends Repository<GameAnnouncement, Integer> {

    @Service
    private GameAnnouncementDatabase gameAnnouncementDatabase;

    @Override
    protected RepositoryDatasource<GameAnnouncement, Integer> getDatasource() {
        return gameAnnouncementDatabase;
    }
}
