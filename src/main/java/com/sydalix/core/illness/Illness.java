/*
 * Holds one illness's configuration: scalar settings fixed by the constructor, plus related lists
 * of medicines, conditions, effects, degree requirements and job ids attached later through
 * protected setters. Those lists stay null until code in this package or a subclass fills them, so
 * readers must not assume they exist right after construction. Equality, hashing and the
 * repository key all rest on the numeric id alone.
 */
package com.sydalix.core.illness;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.core.illness.condition.IllnessCondition;

import java.util.List;
import java.util.Objects;

public class Illness implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final String messageForTrainedPlayers;
    private final double baseProbability;
    private final int cureImmunityBoostPercentage;
    private final int contagiousRange;
    private final int immunityScaleTimeHours;
    private final int initialSpeedPercentageTolerance;
    private final boolean diagnosisNeeded;
    private final double diagnosisCost;
    private final boolean active;
    /**
     * These list fields are not final so they can be attached after construction. Each setter
     * stores the list reference it is given without copying, and each getter hands back that same
     * list.
     */
    private List<IllnessMedicine> medicines;
    private List<IllnessCondition> illnessConditionList;
    private List<IllnessEffect> illnessEffects;
    private List<IllnessDegreeRequirement> illnessDegreeRequirements;
    private final String onApplyScript;
    private final String onCureScript;
    private List<Integer> jobIds;

    /**
     * Sets all fifteen final fields in the order they are declared and none of the five lists,
     * which start null.
     */
    public Illness(int id, String name, String identifier, String description, String messageForTrainedPlayers, double baseProbability, int cureImmunityBoostPercentage, int contagiousRange, int immunityScaleTimeHours, int initialSpeedPercentageTolerance, boolean diagnosisNeeded, double diagnosisCost, boolean active, String onApplyScript, String onCureScript) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.messageForTrainedPlayers = messageForTrainedPlayers;
        this.baseProbability = baseProbability;
        this.cureImmunityBoostPercentage = cureImmunityBoostPercentage;
        this.contagiousRange = contagiousRange;
        this.immunityScaleTimeHours = immunityScaleTimeHours;
        this.initialSpeedPercentageTolerance = initialSpeedPercentageTolerance;
        this.diagnosisNeeded = diagnosisNeeded;
        this.diagnosisCost = diagnosisCost;
        this.active = active;
        this.onApplyScript = onApplyScript;
        this.onCureScript = onCureScript;
    }

    /**
     * Boxes the int id so the entity can serve as a RepositoryEntity keyed by Integer; it always
     * matches getId, for example id 12 gives key 12.
     */
    @Override
    public Integer getKey() {
        return this.getId();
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

    public String getMessageForTrainedPlayers() {
        return messageForTrainedPlayers;
    }

    public double getBaseProbability() {
        return baseProbability;
    }

    public int getCureImmunityBoostPercentage() {
        return cureImmunityBoostPercentage;
    }

    public int getContagiousRange() {
        return contagiousRange;
    }

    public int getImmunityScaleTimeHours() {
        return immunityScaleTimeHours;
    }

    public int getInitialSpeedPercentageTolerance() {
        return initialSpeedPercentageTolerance;
    }

    public boolean isDiagnosisNeeded() {
        return diagnosisNeeded;
    }

    public double getDiagnosisCost() {
        return diagnosisCost;
    }

    public boolean isActive() {
        return active;
    }

    public List<IllnessMedicine> getMedicines() {
        return medicines;
    }

    /**
     * Protected, so only this package and subclasses can attach the lists.
     */
    protected void setMedicines(List<IllnessMedicine> medicines) {
        this.medicines = medicines;
    }

    public List<IllnessCondition> getIllnessConditionList() {
        return illnessConditionList;
    }

    protected void setIllnessConditionList(List<IllnessCondition> illnessConditionList) {
        this.illnessConditionList = illnessConditionList;
    }

    public List<IllnessEffect> getIllnessEffects() {
        return illnessEffects;
    }

    protected void setIllnessEffects(List<IllnessEffect> illnessEffects) {
        this.illnessEffects = illnessEffects;
    }

    public List<IllnessDegreeRequirement> getIllnessDegreeRequirements() {
        return illnessDegreeRequirements;
    }

    protected void setIllnessDegreeRequirements(List<IllnessDegreeRequirement> illnessDegreeRequirements) {
        this.illnessDegreeRequirements = illnessDegreeRequirements;
    }

    public String getOnApplyScript() {
        return onApplyScript;
    }

    public String getOnCureScript() {
        return onCureScript;
    }

    public List<Integer> getJobIds() {
        return jobIds;
    }

    protected void setJobIds(List<Integer> jobIds) {
        this.jobIds = jobIds;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the id, so two Illness objects loaded separately with id 5 are equal even
        // if their names or lists differ. The getClass test keeps a subclass instance from
        // equalling a plain Illness.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Illness illness = (Illness) o;
        return id == illness.id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which keeps it consistent with equals. Objects.hash wraps the id in
        // an array, so the result differs from the id itself; for example, id 5 gives 36.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Joins id and name with a spaced dash, for example id 3 and name Cold give 3 - Cold; a
        // null name prints as null.
        return this.id + " - " + this.name;
    }
}
