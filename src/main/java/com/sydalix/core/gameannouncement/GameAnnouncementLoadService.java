/*
 * Data loader for the GAME_ANNOUNCEMENT module that fills the announcement repository by calling
 * its load method whenever loadData runs.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class GameAnnouncementLoadService implements DataLoader {

    @Service
    private GameAnnouncementRepository gameAnnouncementRepository;

    @Override
    public void loadData() {
        gameAnnouncementRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.GAME_ANNOUNCEMENT;
    }
}
