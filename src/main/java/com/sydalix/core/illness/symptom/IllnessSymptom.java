/*
 * Holds one loaded symptom: its id, display name, identifier and description, its whole-number and
 * fractional percentage effects, an optional blood profile, and lists of nutrient and action
 * percentage entries. Every field is final and is set once by the constructor, which
 * IllnessSymptomDatabase fills from one ILLNESS_SYMPTOM row plus the related rows. Equality, hash
 * and getKey all rest on the id, and that key is what the repository stores the symptom under.
 */
package com.sydalix.core.illness.symptom;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

public class IllnessSymptom implements RepositoryEntity<Integer> {
    /**
     * The database ID column, used as repository key and as the only input to equals and hashCode.
     */
    private final int id;
    private final String name;
    /**
     * IllnessSymptomRepository indexes symptoms by this value, and findByIdentifier and the DTO
     * map look them up by it.
     */
    private final String identifier;
    private final String description;
    /**
     * These six effect values are stored as int, unlike the double values further down, so they
     * only hold whole percentages.
     */
    private final int speedPercentage;
    private final int jumpPercentage;
    private final int metabolismPercentage;
    private final int fertilityPercentage;
    private final int memoryPercentage;
    private final int appetitePercentage;
    /**
     * Null when the database has no ILLNESS_SYMPTOM_BLOOD row for this symptom, so callers must
     * check it before reading blood values.
     */
    private final IllnessSymptomBlood illnessSymptomBlood;
    private final List<IllnessSymptomNutrient> nutrients;
    private final double systolicBloodPressurePercentage;
    private final double diastolicBloodPressurePercentage;
    private final double heartRatePercentage;
    private final double restlessnessPercentage;
    private final double spookinessPercentage;
    private final double obediencePercentage;
    private final List<IllnessSymptomActionPercentage> actionPercentages;

    /**
     * The lists are kept as passed in, not copied, so changes to the caller's list show through
     * the getters.
     */
    public IllnessSymptom(int id, String name, String identifier, String description, int speedPercentage, int jumpPercentage, int metabolismPercentage, int fertilityPercentage, int memoryPercentage, int appetitePercentage, IllnessSymptomBlood illnessSymptomBlood, List<IllnessSymptomNutrient> nutrients, double systolicBloodPressurePercentage, double diastolicBloodPressurePercentage, double heartRatePercentage, double restlessnessPercentage, double spookinessPercentage, double obediencePercentage, List<IllnessSymptomActionPercentage> actionPercentages) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.speedPercentage = speedPercentage;
        this.jumpPercentage = jumpPercentage;
        this.metabolismPercentage = metabolismPercentage;
        this.fertilityPercentage = fertilityPercentage;
        this.memoryPercentage = memoryPercentage;
        this.appetitePercentage = appetitePercentage;
        this.illnessSymptomBlood = illnessSymptomBlood;
        this.nutrients = nutrients;
        this.systolicBloodPressurePercentage = systolicBloodPressurePercentage;
        this.diastolicBloodPressurePercentage = diastolicBloodPressurePercentage;
        this.heartRatePercentage = heartRatePercentage;
        this.restlessnessPercentage = restlessnessPercentage;
        this.spookinessPercentage = spookinessPercentage;
        this.obediencePercentage = obediencePercentage;
        this.actionPercentages = actionPercentages;
    }

    /**
     * Boxes the int id into the Integer key type the repository expects.
     */
    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public int getSpeedPercentage() {
        return speedPercentage;
    }

    public int getJumpPercentage() {
        return jumpPercentage;
    }

    public int getMetabolismPercentage() {
        return metabolismPercentage;
    }

    public int getFertilityPercentage() {
        return fertilityPercentage;
    }

    public int getMemoryPercentage() {
        return memoryPercentage;
    }

    public int getAppetitePercentage() {
        return appetitePercentage;
    }

    public IllnessSymptomBlood getIllnessSymptomBlood() {
        return illnessSymptomBlood;
    }

    public List<IllnessSymptomNutrient> getNutrients() {
        return nutrients;
    }

    public double getSystolicBloodPressurePercentage() {
        return systolicBloodPressurePercentage;
    }

    public double getDiastolicBloodPressurePercentage() {
        return diastolicBloodPressurePercentage;
    }

    public double getHeartRatePercentage() {
        return heartRatePercentage;
    }

    public double getRestlessnessPercentage() {
        return restlessnessPercentage;
    }

    public double getSpookinessPercentage() {
        return spookinessPercentage;
    }

    public double getObediencePercentage() {
        return obediencePercentage;
    }

    public List<IllnessSymptomActionPercentage> getActionPercentages() {
        return actionPercentages;
    }

    /**
     * Only the id is compared: two instances with the same id but different names or percentages
     * are equal, which keeps them one entry in hash-based collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IllnessSymptom that = (IllnessSymptom) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * A symptom with id 7 and name Fever prints as "7 - Fever".
     */
    @Override
    public String toString() {
        return id + " - " + name;
    }
}
