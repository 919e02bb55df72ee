/*
 * Registers as a data loader for the LEADERBOARD module. Loading fills the leaderboard repository
 * first and then the leaderboard entry repository.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.cdi.Service;
import com.sydalix.core.leaderboard.entry.LeaderboardEntryRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class LeaderboardLoadService implements DataLoader {

    @Service
    private LeaderboardRepository leaderboardRepository;
    @Service
    private LeaderboardEntryRepository leaderboardEntryRepository;

    @Override
    public void loadData() {
        // Leaderboards are loaded before their entries, and that order is kept here.
        leaderboardRepository.load();
        leaderboardEntryRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.LEADERBOARD;
    }
}
