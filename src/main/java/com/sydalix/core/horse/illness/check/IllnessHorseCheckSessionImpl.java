/*
 * Keeps one last-check time per illness and horse on top of the check repository, writing the
 * current clock time and measuring elapsed time against it.
 */
package com.sydalix.core.horse.illness.check;

import com.sydalix.cdi.Service;

import java.time.Duration;
import java.util.Optional;

public class IllnessHorseCheckSessionImpl implements IllnessHorseCheckSession {

    @Service
    private IllnessHorseCheckRepository illnessHorseCheckRepository;

    @Override
    public void setLastIllnessCheckForHorse(int illnessId, int horseId) {
        long timeStamp = System.currentTimeMillis();
        Optional<IllnessHorseCheck> existingCheck = illnessHorseCheckRepository.findCheckByIllnessAndHorse(illnessId, horseId);
        // Updates the existing record in place so the pair keeps a single row; otherwise a new
        // record is added.
        if (existingCheck.isPresent()) {
            existingCheck.get().setTimeStamp(timeStamp);
            existingCheck.get().save();
        } else {
            IllnessHorseCheck newCheck = new IllnessHorseCheck(illnessId, horseId, timeStamp);
            illnessHorseCheckRepository.add(newCheck);
        }
    }

    @Override
    public Optional<Duration> getDurationSinceLastCheck(int illnessId, int horseId) {
        // Empty means the pair was never checked; a stamp taken 90,000 ms ago yields a 90-second
        // duration.
        return illnessHorseCheckRepository.findCheckByIllnessAndHorse(illnessId, horseId)
                .map(IllnessHorseCheck::getTimeStamp)
                .map(timeStamp -> System.currentTimeMillis() - timeStamp)
                .map(Duration::ofMillis);
    }

}
