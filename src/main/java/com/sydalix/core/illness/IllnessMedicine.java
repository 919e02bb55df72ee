/*
 * Describes how one medicine acts on one illness, as read from an ILLNESS_MEDICINE row: its
 * immunity and curing percentage gains, the number of units needed and the hours between units. It
 * extends IllnessMedicineAdapter and overrides getMedicineId.
 */
package com.sydalix.core.illness;

public class IllnessMedicine extends IllnessMedicineAdapter {

    private final int     medicineId;
    /**
     * Back-reference to the illness this row belongs to. IllnessDatabase passes in the Illness it
     * is currently building.
     */
    private final Illness illness;
    private final int immunityPercentageGain;
    private final int curingPercentageGain;
    private final int unitsNeeded;
    private final int delayBetweenUnitsHours;


    public IllnessMedicine(
            int medicineId,
            Illness illness,
            int immunityPercentageGain,
            int curingPercentageGain,
            int unitsNeeded,
            int delayBetweenUnitsHours
    ) {
        this.medicineId = medicineId;
        this.illness = illness;
        this.immunityPercentageGain = immunityPercentageGain;
        this.curingPercentageGain = curingPercentageGain;
        this.unitsNeeded = unitsNeeded;
        this.delayBetweenUnitsHours = delayBetweenUnitsHours;
    }

    @Override
    public int getMedicineId() {
        return medicineId;
    }

    public Illness getIllness() {
        return illness;
    }

    public int getImmunityPercentageGain() {
        return immunityPercentageGain;
    }

    /**
     * True only for a strictly positive gain, so a gain of 0 or a negative gain counts as having
     * no immunity effect; for example, 5 gives true and 0 gives false.
     */
    public boolean affectsImmunity() {
        return getImmunityPercentageGain() > 0;
    }

    public int getCuringPercentageGain() {
        return curingPercentageGain;
    }

    /**
     * Uses the same rule as affectsImmunity, applied to the curing gain: only a value above 0
     * returns true.
     */
    public boolean affectsCuring() {
        return getCuringPercentageGain() > 0;
    }

    public int getUnitsNeeded() {
        return unitsNeeded;
    }

    /**
     * The number of hours expected between consecutive units; it is stored as read from the row,
     * with no range check here.
     */
    public int getDelayBetweenUnitsHours() {
        return delayBetweenUnitsHours;
    }
}
