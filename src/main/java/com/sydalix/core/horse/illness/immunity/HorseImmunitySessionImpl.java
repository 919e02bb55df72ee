/*
 * Derives a horse's immunity to an illness from two sources. The first is a stored expiry time,
 * which decays linearly to zero over the illness's immunity scale time. The second is the average
 * immunity gain of the illness's medicines, weighted by how effective each one is for the horse.
 * The sum is clamped to 0..1. Raising immunity pushes the expiry forward, or creates the record on
 * first use.
 */
package com.sydalix.core.horse.illness.immunity;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.medicine.HorseMedicineSession;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessMedicine;
import com.sydalix.core.illness.IllnessRepository;

import java.util.Optional;

public class HorseImmunitySessionImpl implements HorseImmunitySession {

    @Service
    private IllnessRepository illnessRepository;
    @Service
    private IllnessImmunityHorseRepository illnessImmunityHorseRepository;
    @Service
    private HorseMedicineSession horseMedicineSession;

    @Override
    public float calculateImmunityForHorseAgainstIllness(EQHorse horse, Illness illness) {

        // A missing record counts as zero, leaving only medicine immunity.
        Float immunity = illnessImmunityHorseRepository.findByIllnessAndHorse(illness.getId(), horse.getId())
                .map(this::getPercentageForHorseImmunity)
                .orElse(0f);

        float medicineImmunity = getMedicineImmunity(horse, illness);
        float totalImmunity = immunity + medicineImmunity;

        // Example: 0.7 stored plus 0.5 from medicine gives 1.2, which is clamped to 1.
        return NumberUtils.keepWithinRange(totalImmunity, 0f, 1f);
    }

    private float getPercentageForHorseImmunity(IllnessImmunityHorse h) {
        Illness illness = illnessRepository.findByKey(h.getIllnessId());
        // Zero scale hours returns 0 early, which also avoids dividing by a zero total below.
        if (illness.getImmunityScaleTimeHours() == 0) {
            return 0f;
        }
        long millisUntilExpiry = DateUtils.millisUntil(h.getExpiryTime());
        long totalMillis = illness.getImmunityScaleTimeHours() * ApplicationConstants.MILLISECONDS_IN_HOUR;
        // With a 10-hour scale and 5 hours left, 5 / 10 gives 0.5; results outside 0..1, such as
        // more time left than the scale, are clamped.
        float percentage = millisUntilExpiry / (float) totalMillis;
        return NumberUtils.keepWithinRange(percentage, 0f, 1f);
    }

    private float getMedicineImmunity(EQHorse horse, Illness illness) {
        // Medicines that do not affect immunity are skipped, and each remaining gain is multiplied
        // by effectiveness and divided by 100 before averaging. Gains of 20 and 40 at
        // effectiveness 1 give 0.2 and 0.4, which average to 0.3; no qualifying medicine gives 0.
        return (float) illness.getMedicines().stream()
                .filter(IllnessMedicine::affectsImmunity)
                .mapToDouble(im -> {
                    float effectiveness = horseMedicineSession.getHorsesEffectivenessForMedicine(horse.getId(), im.getMedicine());
                    return im.getImmunityPercentageGain() * effectiveness;
                })
                .map(v -> v/100.0)
                .average()
                .orElse(0.0);
    }

    @Override
    public void increaseImmunityAgainstIllness(Illness illness, int horseId, int percentage) {
        // Zero or negative percentages change nothing and create no record.
        if (percentage <= 0) {
            return;
        }

        Optional<IllnessImmunityHorse> existing = illnessImmunityHorseRepository.findByIllnessAndHorse(illness.getId(), horseId);

        // Scale hours converted to a millisecond span, which percentage is then applied to.
        long totalMillis = illness.getImmunityScaleTimeHours() * ApplicationConstants.MILLISECONDS_IN_HOUR;
        long millisToAdd = PercentageUtils.of(totalMillis, percentage);

        if (existing.isPresent()) {
            // Extends from the stored expiry, or from now if it has passed.
            long newTime = Math.max(existing.get().getExpiryTime(), System.currentTimeMillis()) + millisToAdd;
            existing.get().setExpiryTime(newTime);
            existing.get().save();
        } else {
            // A first grant counts from now.
            long time = System.currentTimeMillis() + millisToAdd;
            IllnessImmunityHorse newRecord = new IllnessImmunityHorse(illness.getId(), horseId, time);
            illnessImmunityHorseRepository.add(newRecord);
        }

    }

}
