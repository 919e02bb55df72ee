/*
 * Holds, in final fields, one operation as OperationDatabase reads it: display text, several
 * script strings, pricing, cooldowns, rewards, risk percentages and linked job and degree ids.
 * Identity rests on the numeric id alone: getKey exposes it to the repository, and equals and
 * hashCode compare and hash nothing else, so two loads of the same row are interchangeable in sets
 * and maps.
 */
package com.sydalix.core.operation;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

public class Operation implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    /**
     * Separate from the numeric id, which alone decides equality.
     */
    private final String identifier;
    private final String description;
    private final int additionalHorsesRequired;
    /**
     * The five script fields hold text as read from their columns; this class never parses or runs
     * them.
     */
    private final String inputPromptScript;
    private final String preConditionScript;
    private final String priceCalculationScript;
    private final String riskScript;
    private final String processingScript;
    /**
     * Both amounts are stored as doubles straight from the PRICE and BASE_PAYMENT columns.
     */
    private final double price;
    private final double basePayment;
    /**
     * Success and failure cooldowns are separate values, stored as read.
     */
    private final int successCoolDownHours;
    private final int failureCoolDownHours;
    /**
     * Player and job experience rewards are separate integers from their own columns.
     */
    private final int playerXpReward;
    private final int jobXpReward;
    /**
     * Read from RESTRICTED_ACCESS; this class applies no access check itself.
     */
    private final boolean restrictedAccess;
    /**
     * Three risk percentages are kept side by side; this class does not pick between them.
     */
    private final double professionalRiskPercentage;
    private final double degreeRiskPercentage;
    private final double unqualifiedRiskPercentage;
    private final String finishMessage;
    private final boolean requireWorkStart;
    /**
     * Job ids come from OPERATION_JOB rows in the order the database returns them; like degreeIds,
     * the list is stored and returned as passed, without copying, so changes to it show through.
     */
    private final List<Integer> jobIds;
    private final List<Integer> degreeIds;
    private final double horseStressPercentage;
    private final String model;

    /**
     * Parameter order must match the call in OperationDatabase.getFromResultRow; with runs of
     * adjacent String and double parameters, a swapped argument still compiles.
     */
    public Operation(int id,
                     String name,
                     String identifier,
                     String description,
                     int additionalHorsesRequired,
                     String inputPromptScript,
                     String preConditionScript,
                     String priceCalculationScript,
                     String riskScript,
                     String processingScript,
                     double price,
                     double basePayment,
                     int successCoolDownHours,
                     int failureCoolDownHours,
                     int playerXpReward,
                     int jobXpReward,
                     boolean restrictedAccess,
                     double professionalRiskPercentage,
                     double degreeRiskPercentage,
                     double unqualifiedRiskPercentage,
                     String finishMessage,
                     boolean requireWorkStart,
                     List<Integer> jobIds,
                     List<Integer> degreeIds,
                     double horseStressPercentage,
                     String model) {
        // Fields are assigned with no validation, so null strings or lists are kept as given.
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.additionalHorsesRequired = additionalHorsesRequired;
        this.inputPromptScript = inputPromptScript;
        this.preConditionScript = preConditionScript;
        this.priceCalculationScript = priceCalculationScript;
        this.riskScript = riskScript;
        this.processingScript = processingScript;
        this.price = price;
        this.basePayment = basePayment;
        this.successCoolDownHours = successCoolDownHours;
        this.failureCoolDownHours = failureCoolDownHours;
        this.playerXpReward = playerXpReward;
        this.jobXpReward = jobXpReward;
        this.restrictedAccess = restrictedAccess;
        this.professionalRiskPercentage = professionalRiskPercentage;
        this.degreeRiskPercentage = degreeRiskPercentage;
        this.unqualifiedRiskPercentage = unqualifiedRiskPercentage;
        this.finishMessage = finishMessage;
        this.requireWorkStart = requireWorkStart;
        this.jobIds = jobIds;
        this.degreeIds = degreeIds;
        this.horseStressPercentage = horseStressPercentage;
        this.model = model;
    }

    @Override
    public Integer getKey() {
        // Boxes the id as the repository key, matching the Integer type parameter of
        // RepositoryEntity.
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

    public int getAdditionalHorsesRequired() {
        return additionalHorsesRequired;
    }

    public String getRiskScript() {
        return riskScript;
    }

    public String getInputPromptScript() {
        return inputPromptScript;
    }

    public String getPreConditionScript() {
        return preConditionScript;
    }

    public String getPriceCalculationScript() {
        return priceCalculationScript;
    }

    public String getProcessingScript() {
        return processingScript;
    }

    public double getPrice() {
        return price;
    }

    public double getBasePayment() {
        return basePayment;
    }

    public int getSuccessCoolDownHours() {
        return successCoolDownHours;
    }

    public int getFailureCoolDownHours() {
        return failureCoolDownHours;
    }

    public int getPlayerXpReward() {
        return playerXpReward;
    }

    public int getJobXpReward() {
        return jobXpReward;
    }

    public boolean isRestrictedAccess() {
        return restrictedAccess;
    }

    public double getProfessionalRiskPercentage() {
        return professionalRiskPercentage;
    }

    public double getDegreeRiskPercentage() {
        return degreeRiskPercentage;
    }

    public double getUnqualifiedRiskPercentage() {
        return unqualifiedRiskPercentage;
    }

    public String getFinishMessage() {
        return finishMessage;
    }

    public boolean isRequireWorkStart() {
        return requireWorkStart;
    }

    public List<Integer> getJobIds() {
        return jobIds;
    }

    public List<Integer> getDegreeIds() {
        return degreeIds;
    }

    public double getHorseStressPercentage() {
        return horseStressPercentage;
    }

    public String getModel() {
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Operation operation = (Operation) o;
        // Only the id is compared, so an operation whose other fields changed after a reload still
        // equals the old copy.
        return id == operation.id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, consistent with equals.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // For id 3 named Checkup this gives 3 - Checkup.
        return id + " - " + name;
    }
}
