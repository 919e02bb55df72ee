/*
 * Supplies illness symptoms caused by the medicine a horse currently carries. For each current
 * medicine with its amount, a medicine symptom counts once the amount reaches that symptom's
 * dosage threshold. The same filter selects the percentages reported for one symptom.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.symptom.HorseSymptomProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptomMapping;
import com.sydalix.core.medicine.MedicineSymptom;

import java.util.stream.DoubleStream;
import java.util.stream.Stream;

public class MedicineSymptomProvider implements HorseSymptomProvider {

    @Override
    public Stream<IllnessSymptomMapping> getSymptoms(EQHorse horse) {
        // Reads the horse's current medicine details on each call, so results follow the current
        // amounts.
        return horse.getMedicine().getCurrentMedicineDetails().stream()
            .flatMap(mi -> mi.medicine().getMedicineSymptoms().stream()
                .filter(ms -> mi.amount() >= ms.getDosageThreshold()));
    }

    @Override
    public DoubleStream getPercentagesForSymptom(EQHorse horse, IllnessSymptom symptom) {
        // Percentages are taken from every current medicine with the symptom at or above its
        // threshold, as in getSymptoms.
        return horse.getMedicine().getCurrentMedicineDetails().stream()
            .flatMap(mi -> mi.medicine().getMedicineSymptoms().stream()
                .filter(ms -> mi.amount() >= ms.getDosageThreshold()))
            .filter(m -> m.getSymptom().equals(symptom))
            .mapToDouble(MedicineSymptom::getEffectsPercentage);
    }
}
