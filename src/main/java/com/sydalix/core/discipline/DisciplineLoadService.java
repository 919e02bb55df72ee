package com.sydalix.core.discipline;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

/**
 * Discipline Loader for SydaLix
 * Loads discipline data from the database for the plugin
 */
public class DisciplineLoadService implements DataLoader {

    @Service
    private DisciplineRepository disciplineRepository;

    @Override
    public void loadData() {
        // Replaces the repository contents with enabled disciplines.
        disciplineRepository.load();
    }

    @Override
    public DataLoadModule module() {
        // Identifies which data module this loader serves.
        return DataLoadModule.DISCIPLINES;
    }
}
