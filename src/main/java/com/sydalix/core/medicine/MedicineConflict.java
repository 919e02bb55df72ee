/*
 * Records that a medicine conflicts with the medicine whose id is medicineId, and holds a speed
 * percentage and a jump percentage for that pair.
 */
package com.sydalix.core.medicine;

import java.util.Objects;

public class MedicineConflict {

    private final int medicineId;

    private final int speedPercentage;

    private final int jumpPercentage;

    public MedicineConflict(int medicineId, int speedPercentage, int jumpPercentage) {
        this.medicineId = medicineId;
        this.speedPercentage = speedPercentage;
        this.jumpPercentage = jumpPercentage;
    }

    public int getMedicineId() {
        return medicineId;
    }

    public int getSpeedPercentage() {
        return speedPercentage;
    }

    public int getJumpPercentage() {
        return jumpPercentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MedicineConflict that = (MedicineConflict) o;
        // Only medicineId is compared, so two conflicts that name the same medicine with different
        // percentages are equal and hash alike, and de-duplication keeps just one of them.
        return medicineId == that.medicineId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(medicineId);
    }
}
