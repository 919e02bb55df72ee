/*
 * Holds the nine whole-number blood percentages a symptom can set, built from one
 * ILLNESS_SYMPTOM_BLOOD row and read only through getters.
 */
package com.sydalix.core.illness.symptom;

public class IllnessSymptomBlood {
    /**
     * Each field matches the column with the same name in upper case, for example
     * redBloodCellPercentage comes from RED_BLOOD_CELL_PERCENTAGE.
     */
    private final int redBloodCellPercentage;
    private final int whiteBloodCellPercentage;
    private final int plateletsPercentage;
    private final int electrolytesPercentage;
    private final int enzymesPercentage;
    private final int proteinPercentage;
    private final int oxygenPercentage;
    private final int carbonDioxidePercentage;
    private final int nitrogenPercentage;

    /**
     * All nine parameters are ints, so the compiler cannot catch two swapped arguments; the
     * database reader passes them in this exact order.
     */
    public IllnessSymptomBlood(int redBloodCellPercentage, int whiteBloodCellPercentage, int plateletsPercentage, int electrolytesPercentage, int enzymesPercentage, int proteinPercentage, int oxygenPercentage, int carbonDioxidePercentage, int nitrogenPercentage) {
        this.redBloodCellPercentage = redBloodCellPercentage;
        this.whiteBloodCellPercentage = whiteBloodCellPercentage;
        this.plateletsPercentage = plateletsPercentage;
        this.electrolytesPercentage = electrolytesPercentage;
        this.enzymesPercentage = enzymesPercentage;
        this.proteinPercentage = proteinPercentage;
        this.oxygenPercentage = oxygenPercentage;
        this.carbonDioxidePercentage = carbonDioxidePercentage;
        this.nitrogenPercentage = nitrogenPercentage;
    }

    public int getRedBloodCellPercentage() {
        return redBloodCellPercentage;
    }

    public int getWhiteBloodCellPercentage() {
        return whiteBloodCellPercentage;
    }

    public int getPlateletsPercentage() {
        return plateletsPercentage;
    }

    public int getElectrolytesPercentage() {
        return electrolytesPercentage;
    }

    public int getEnzymesPercentage() {
        return enzymesPercentage;
    }

    public int getProteinPercentage() {
        return proteinPercentage;
    }

    public int getOxygenPercentage() {
        return oxygenPercentage;
    }

    public int getCarbonDioxidePercentage() {
        return carbonDioxidePercentage;
    }

    public int getNitrogenPercentage() {
        return nitrogenPercentage;
    }
}
