/*
 * Loads operations from the OPERATION table, keeping only rows whose PUBLISHED column is true, and
 * turns each row into an Operation. For every row it runs two more queries, one for linked job ids
 * and one for linked degree ids, so loading n operations issues 2n plus one queries.
 */
package com.sydalix.core.operation;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class OperationDatabase implements RepositoryDatasource<Operation, Integer> {
    @Override
    public List<Operation> retrieveAll() {
        // Unpublished rows are never turned into Operation objects.
        return Query.selectAllFrom("OPERATION")
                .where(QueryColumn.column("PUBLISHED", true))
                .getList(this::getFromResultRow);
    }

    /**
     * Reads the scalar columns by name and fills the two id lists from the link tables before
     * building the Operation.
     */
    private Operation getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        String identifier = row.getString("IDENTIFIER");
        String description = row.getString("DESCRIPTION");
        int additionalHorsesRequired = row.getInt("ADDITIONAL_HORSES_REQUIRED");
        String inputPromptScript = row.getString("INPUT_PROMPT_SCRIPT");
        String preConditionScript = row.getString("PRE_CONDITION_SCRIPT");
        String priceCalculationScript = row.getString("PRICE_CALCULATION_SCRIPT");
        String riskScript = row.getString("RISK_SCRIPT");
        String processingScript = row.getString("PROCESSING_SCRIPT");
        double price = row.getDouble("PRICE");
        double basePayment = row.getDouble("BASE_PAYMENT");
        int successCoolDownHours = row.getInt("SUCCESS_COOL_DOWN_HOURS");
        int failureCoolDownHours = row.getInt("FAILURE_COOL_DOWN_HOURS");
        int playerXpReward = row.getInt("PLAYER_XP_REWARD");
        int jobXpReward = row.getInt("JOB_XP_REWARD");
        // Boolean columns are read as they are; the restricted flag and the work-start flag are
        // passed through without interpretation.
        boolean restrictedAccess = row.getBoolean("RESTRICTED_ACCESS");
        double professionalRiskPercentage = row.getDouble("PROFESSIONAL_RISK_PERCENTAGE");
        double degreeRiskPercentage = row.getDouble("DEGREE_RISK_PERCENTAGE");
        double unqualifiedRiskPercentage = row.getDouble("UNQUALIFIED_RISK_PERCENTAGE");
        String finishMessage = row.getString("FINISH_MESSAGE");
        boolean requireWorkStart = row.getBoolean("REQUIRE_WORK_START");
        // The link queries run while this row is being mapped and use the id read above, so the id
        // must be read first.
        List<Integer> jobIds = getOperationJobIds(id);
        List<Integer> degreeIds = getOperationDegreeIds(id);
        double horseStressPercentage = row.getDouble("HORSE_STRESS_PERCENTAGE");
        String model = row.getString("MODEL");
        // Arguments follow the constructor's parameter order exactly; the types alone would not
        // catch a swap among adjacent String or double values, such as riskScript and
        // processingScript.
        return new Operation(id,
                name,
                identifier,
                description,
                additionalHorsesRequired,
                inputPromptScript,
                preConditionScript,
                priceCalculationScript,
                riskScript,
                processingScript,
                price,
                basePayment,
                successCoolDownHours,
                failureCoolDownHours,
                playerXpReward,
                jobXpReward,
                restrictedAccess,
                professionalRiskPercentage,
                degreeRiskPercentage,
                unqualifiedRiskPercentage,
                finishMessage,
                requireWorkStart,
                jobIds,
                degreeIds,
                horseStressPercentage,
                model);
    }

    private List<Integer> getOperationJobIds(int operationId) {
        // No order is requested, so job ids come in the order the database returns them.
        return Query.selectAllFrom("OPERATION_JOB")
                .where(QueryColumn.column("OPERATION_ID", operationId))
                .getList(row -> row.getInt("JOB_ID"));
    }

    private List<Integer> getOperationDegreeIds(int operationId) {
        // Takes each row's UNIVERSITY_DEGREE_ID, with no order requested, like the job ids.
        return Query.selectAllFrom("OPERATION_DEGREE")
                .where(QueryColumn.column("OPERATION_ID", operationId))
                .getList(row -> row.getInt("UNIVERSITY_DEGREE_ID"));
    }
}
