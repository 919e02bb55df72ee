/*
 * Loads data for the ILLNESSES module: the illness repository loads first, then the symptom
 * repository, and only then is refreshIllnessRecords handed to TaskScheduler to run
 * asynchronously, so loadData can return before that refresh finishes.
 */
package com.sydalix.core.illness;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.illness.IllnessHorseEngine;
import com.sydalix.core.illness.symptom.IllnessSymptomRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class IllnessLoadService implements DataLoader {

    @Service
    private IllnessRepository illnessRepository;
    @Service
    private IllnessSymptomRepository illnessSymptomRepository;
    @Service
    private IllnessHorseEngine illnessHorseEngine;

    @Override
    public void loadData() {
        illnessRepository.load();
        illnessSymptomRepository.load();
        TaskScheduler.executeAsyncTask(illnessHorseEngine::refreshIllnessRecords);
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.ILLNESSES;
    }
}
