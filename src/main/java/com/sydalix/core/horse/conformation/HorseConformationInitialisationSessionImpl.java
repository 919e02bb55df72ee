/*
 * Creates and stores initial conformation measurement rows for a horse, one row per measurement
 * definition. A horse with parents takes one random value from each parent for each measurement,
 * and each value is shifted by a random percentage. A horse without parents gets two random values
 * between 0 and 100. Both paths store each pair with the lower value first, and the complete list
 * goes to the repository in a single add call.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.conformation.measurement.ConformationMeasurement;
import com.sydalix.core.conformation.measurement.ConformationMeasurementRepository;
import com.sydalix.core.horse.EQHorse;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class HorseConformationInitialisationSessionImpl implements HorseConformationInitialisationSession {

    @Service
    private ConformationMeasurementRepository conformationMeasurementRepository;

    @Service
    private HorseConformationMeasurementRepository horseConformationMeasurementRepository;

    public void initialiseConformationForHorse(EQHorse horse) {
        // The parent path reads rows for both the mother and the father IDs, so both parents need
        // stored measurements.
        List<HorseConformationMeasurement> horseConformationPart = horse.hasParents()
                ? generateConformationFromParents(horse)
                : generateBlankConformation(horse);

        horseConformationMeasurementRepository.add(horseConformationPart);
    }

    private List<HorseConformationMeasurement> generateConformationFromParents(EQHorse horse) {
        List<HorseConformationMeasurement> motherConformation = horseConformationMeasurementRepository.findAllMeasurementsForHorse(horse.getMotherId());
        List<HorseConformationMeasurement> fatherConformation = horseConformationMeasurementRepository.findAllMeasurementsForHorse(horse.getFatherId());

        return conformationMeasurementRepository.streamAll()
                .map(part -> {
                    HorseConformationMeasurement motherValue = getPartMeasurement(motherConformation, part);
                    HorseConformationMeasurement fatherValue = getPartMeasurement(fatherConformation, part);

                    double childValue1 = getRandomAllele(motherValue);
                    double childValue2 = getRandomAllele(fatherValue);

                    childValue1 = applyRandomPercentageOffset(part, childValue1);
                    childValue2 = applyRandomPercentageOffset(part, childValue2);

                    // Ordering the pair keeps value1 no greater than value2, as in the blank path;
                    // which parent supplied which value is not kept.
                    double lowest = Math.min(childValue1, childValue2);
                    double highest = Math.max(childValue1, childValue2);

                    return new HorseConformationMeasurement(horse.getId(), part.getId(), lowest, highest);
                })
                .toList();
    }

    /**
     * A coin flip picks value1 or value2, so each of a parent's two stored values is equally
     * likely to be passed on.
     */
    private double getRandomAllele(HorseConformationMeasurement horseConformationMeasurement) {
        // Choose one allele
        if (ThreadLocalRandom.current().nextBoolean()) {
            return horseConformationMeasurement.getValue1();
        }
        return horseConformationMeasurement.getValue2();
    }

    private double applyRandomPercentageOffset(ConformationMeasurement part, double childValue) {
        // The offset is drawn between minus and plus the part's parentRandomOffsetPercentage. With
        // a setting of 10, a draw of -4 goes to decreaseByPercentage as 4, and a draw of 6 goes to
        // increaseByPercentage as 6.
        double randomPercentage = NumberUtils.randomDoubleInRange(
                -part.getParentRandomOffsetPercentage(),
                part.getParentRandomOffsetPercentage());

        if (randomPercentage < 0) {
            return PercentageUtils.decreaseByPercentage(childValue, Math.abs(randomPercentage));
        }
        else if (randomPercentage > 0) {
            return PercentageUtils.increaseByPercentage(childValue, randomPercentage);
        }
        // Handles 0% offset or invalid percentage
        return childValue;
    }

    private HorseConformationMeasurement getPartMeasurement(List<HorseConformationMeasurement> parts, ConformationMeasurement part) {
        // Matches rows by measurement ID. If a parent lacks a row for this measurement,
        // orElseThrow raises NoSuchElementException, and the exception escapes before the
        // repository add, so nothing is stored.
        return parts.stream()
                .filter(p -> p.getMeasurementId() == part.getId())
                .findFirst()
                .orElseThrow();
    }

    private List<HorseConformationMeasurement> generateBlankConformation(EQHorse horse) {
        return conformationMeasurementRepository.streamAll()
                .map(part -> generatePartForHorse(horse, part))
                .toList();
    }

    private HorseConformationMeasurement generatePartForHorse(EQHorse horse, ConformationMeasurement part) {
        // Makes two independent draws per measurement, which HorseConformationMeasurement.getValue
        // later averages; draws of 30 and 70 are stored as they are and read as 50.
        double value1 = NumberUtils.randomDoubleInRange(0, 100);
        double value2 = NumberUtils.randomDoubleInRange(0, 100);

        double lowest = Math.min(value1, value2);
        double highest = Math.max(value1, value2);

        return new HorseConformationMeasurement(horse.getId(), part.getId(), lowest, highest);
    }
}
