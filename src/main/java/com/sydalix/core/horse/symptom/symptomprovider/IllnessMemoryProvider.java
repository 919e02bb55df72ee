/*
 * Memory offset value from illness: a symptom rated 50 at 40 percent progress yields 0.8, and the
 * largest such value across active symptoms is returned.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.memory.MemoryStatProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessMemoryProvider extends AbstractIllnessSymptomStatProvider implements MemoryStatProvider {

    @Override
    public float getMemoryOffsetValue(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getMemoryPercentage);
    }

}
