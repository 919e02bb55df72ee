/*
 * Loads every published illness, together with all the records attached to it, from relational
 * tables and builds a fully linked Illness graph for a repository. retrieveAll selects the
 * published ILLNESS rows and hands each one to getIllnessFromResultRow. That method builds the
 * Illness and then runs one query per child table (medicines, conditions, effects, degree
 * requirements and jobs), each filtered on the illness id. Conditions load in two stages: a common
 * ILLNESS_CONDITION row picks a subtype table, which is then queried by the same UUID. Each effect
 * also queries its own symptoms, so the number of queries grows with the number of illnesses,
 * conditions and effects.
 */
package com.sydalix.core.illness;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.DegreeClassification;
import com.sydalix.common.Dominance;
import com.sydalix.common.IllnessConditionType;
import com.sydalix.common.IllnessSeverity;
import com.sydalix.core.illness.condition.IllnessAgeCondition;
import com.sydalix.core.illness.condition.IllnessAlleleCondition;
import com.sydalix.core.illness.condition.IllnessCondition;
import com.sydalix.core.illness.condition.IllnessNutrientCondition;
import com.sydalix.core.illness.condition.IllnessScriptCondition;
import com.sydalix.core.nutrient.Nutrient;

import java.util.List;
import java.util.UUID;

import static com.sydalix.base.database.QueryColumn.column;

/**
 * Supplies Illness objects keyed by integer id to a repository. The column constants below are
 * grouped by table, and ID, NAME and ILLNESS_ID are reused across several tables.
 */
public class IllnessDatabase implements RepositoryDatasource<Illness, Integer> {

    //ILLNESS
    private static final String COLUMN_ID                                 = "ID";
    private static final String COLUMN_NAME                               = "NAME";
    private static final String COLUMN_IDENTIFIER                         = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION                        = "DESCRIPTION";
    /**
     * This constant has no COLUMN_ prefix, unlike the others, but it is read in the same way as
     * any other column name.
     */
    private static final String MESSAGE_FOR_TRAINED_PLAYERS               = "MESSAGE_FOR_TRAINED_PLAYERS";
    private static final String COLUMN_BASE_PROBABILITY                   = "BASE_PROBABILITY";
    private static final String COLUMN_CURE_IMMUNITY_BOOST_PERCENTAGE     = "CURE_IMMUNITY_BOOST_PERCENTAGE";
    private static final String COLUMN_CONTAGIOUS_RANGE                   = "CONTAGIOUS_RANGE";
    private static final String COLUMN_IMMUNITY_SCALE_TIME_HOURS          = "IMMUNITY_SCALE_TIME_HOURS";
    private static final String COLUMN_INITIAL_SPEED_PERCENTAGE_TOLERANCE = "INITIAL_SPEED_PERCENTAGE_TOLERANCE";
    private static final String COLUMN_DIAGNOSIS_NEEDED                   = "DIAGNOSIS_NEEDED";
    private static final String COLUMN_DIAGNOSIS_COST                     = "DIAGNOSIS_COST";
    private static final String COLUMN_ACTIVE                             = "ACTIVE";
    private static final String COLUMN_PUBLISHED                          = "PUBLISHED";
    private static final String COLUMN_ON_APPLY_SCRIPT                    = "ON_APPLY_SCRIPT";
    private static final String COLUMN_ON_CURE_SCRIPT                     = "ON_CURE_SCRIPT";

    //ILLNESS_MEDICINE
    private static final String COLUMN_ILLNESS_ID                 = "ILLNESS_ID";
    private static final String COLUMN_MEDICINE_ID                = "MEDICINE_ID";
    private static final String COLUMN_IMMUNITY_PERCENTAGE_GAIN   = "IMMUNITY_PERCENTAGE_GAIN";
    private static final String COLUMN_CURING_PERCENTAGE_GAIN     = "CURING_PERCENTAGE_GAIN";
    private static final String COLUMN_UNITS_NEEDED               = "UNITS_NEEDED";
    private static final String DELAY_BETWEEN_UNITS_HOURS         = "DELAY_BETWEEN_UNITS_HOURS";

    //ILLNESS_CONDITION
    private static final String COLUMN_PROBABILITY_INCREASE = "PROBABILITY_INCREASE";
    private static final String COLUMN_MANDATORY            = "MANDATORY";
    private static final String COLUMN_CONDITION_TYPE       = "CONDITION_TYPE";

    //ILLNESS_AGE_CONDITION
    private static final String COLUMN_MINIMUM_AGE_MONTHS = "MINIMUM_AGE_MONTHS";
    private static final String COLUMN_MAXIMUM_AGE_MONTHS = "MAXIMUM_AGE_MONTHS";

    //ILLNESS_SCRIPT_CONDITION
    private static final String COLUMN_SCRIPT = "SCRIPT";

    //ILLNESS_NUTRIENT_CONDITION
    private static final String COLUMN_NUTRIENT_IDENTIFIER    = "NUTRIENT_IDENTIFIER";
    private static final String COLUMN_NUTRIENT_MINIMUM_VALUE = "NUTRIENT_MINIMUM_VALUE";
    private static final String COLUMN_NUTRIENT_MAXIMUM_VALUE = "NUTRIENT_MAXIMUM_VALUE";

    //ILLNESS_ALLELE_CONDITION
    private static final String COLUMN_ALLELE_ID  = "ALLELE_ID";
    private static final String COLUMN_DOMINANCE  = "DOMINANCE";

    //ILLNESS_EFFECT
    private static final String COLUMN_CONTAGIOUS                  = "CONTAGIOUS";
    private static final String COLUMN_PRE_CONDITION_SCRIPT        = "PRE_CONDITION_SCRIPT";
    private static final String COLUMN_START_DURATION_HOURS        = "START_DURATION_HOURS";
    private static final String COLUMN_END_DURATION_HOURS          = "END_DURATION_HOURS";
    private static final String COLUMN_SEVERITY                    = "SEVERITY";
    private static final String COLUMN_CURE_PERCENTAGE_PROBABILITY = "CURE_PERCENTAGE_PROBABILITY";
    private static final String COLUMN_KILL_PERCENTAGE_PROBABILITY = "KILL_PERCENTAGE_PROBABILITY";
    private static final String COLUMN_ON_END_SCRIPT               = "ON_END_SCRIPT";

    //ILLNESS_EFFECT_SYMPTOM
    private static final String COLUMN_ILLNESS_EFFECT_ID  = "ILLNESS_EFFECT_ID";
    private static final String COLUMN_ILLNESS_SYMPTOM_ID = "ILLNESS_SYMPTOM_ID";
    private static final String COLUMN_EFFECTS_PERCENTAGE = "EFFECTS_PERCENTAGE";

    //ILLNESS_DEGREE_REQUIREMENT
    private static final String COLUMN_UNIVERSITY_DEGREE_ID  = "UNIVERSITY_DEGREE_ID";
    private static final String COLUMN_MINIMUM_CLASSIFICATION = "MINIMUM_CLASSIFICATION";

    //ILLNESS_JOB
    private static final String COLUMN_JOB_ID = "JOB_ID";

    @Override
    public List<Illness> retrieveAll() {
        return Query.selectAllFrom("ILLNESS")
                .where(column(COLUMN_PUBLISHED, true))
                .getList(this::getIllnessFromResultRow);
    }

    /**
     * The Illness is constructed before its children because every child object keeps a reference
     * to it, and every child query filters on illness.getId().
     */
    private Illness getIllnessFromResultRow(ResultRow resultRow) {
        final var id                                = resultRow.getInt(COLUMN_ID);
        final var name                              = resultRow.getString(COLUMN_NAME);
        final var identifier                        = resultRow.getString(COLUMN_IDENTIFIER);
        final var description                       = resultRow.getString(COLUMN_DESCRIPTION);
        final var messageForTrainedPlayers          = resultRow.getString(MESSAGE_FOR_TRAINED_PLAYERS);
        final var baseProbability                   = resultRow.getDouble(COLUMN_BASE_PROBABILITY);
        final var cureImmunityBoostPercentage       = resultRow.getInt(COLUMN_CURE_IMMUNITY_BOOST_PERCENTAGE);
        final var contagiousRange                   = resultRow.getInt(COLUMN_CONTAGIOUS_RANGE);
        final var immunityScaleTimeHours            = resultRow.getInt(COLUMN_IMMUNITY_SCALE_TIME_HOURS);
        final var initialSpeedPercentageTolerance   = resultRow.getInt(COLUMN_INITIAL_SPEED_PERCENTAGE_TOLERANCE);
        final var diagnosisNeeded                   = resultRow.getBoolean(COLUMN_DIAGNOSIS_NEEDED);
        final var diagnosisCost                     = resultRow.getDouble(COLUMN_DIAGNOSIS_COST);
        final var active                            = resultRow.getBoolean(COLUMN_ACTIVE);
        final var onApplyScript                     = resultRow.getString(COLUMN_ON_APPLY_SCRIPT);
        final var onCureScript                      = resultRow.getString(COLUMN_ON_CURE_SCRIPT);

        final var illness = new Illness(
                id,
                name,
                identifier,
                description,
                messageForTrainedPlayers,
                baseProbability,
                cureImmunityBoostPercentage,
                contagiousRange,
                immunityScaleTimeHours,
                initialSpeedPercentageTolerance,
                diagnosisNeeded,
                diagnosisCost,
                active,
                onApplyScript,
                onCureScript
        );
        // The child lists are attached through setters after construction. Each child query needs
        // only the id, so the order of these five calls does not affect what gets loaded.
        illness.setMedicines(getMedicineIdsForIllness(illness));
        illness.setIllnessConditionList(getConditionsForIllness(illness));
        illness.setIllnessEffects(getEffectsForIllness(illness));
        illness.setIllnessDegreeRequirements(getDegreeRequirementsForIllness(illness));
        illness.setJobIds(getJobIdsForIllness(illness));
        return illness;
    }

    /**
     * Despite its name, this returns full IllnessMedicine objects, one for each ILLNESS_MEDICINE
     * row of this illness.
     */
    private List<IllnessMedicine> getMedicineIdsForIllness(Illness illness) {
        return Query.selectAllFrom("ILLNESS_MEDICINE")
                .where(column(COLUMN_ILLNESS_ID, illness.getId()))
                .getList(r -> getIllnessMedicineFromResultRow(r, illness));
    }

    /**
     * Copies one medicine row into an IllnessMedicine. The illness comes from the caller, not from
     * the row.
     */
    private IllnessMedicine getIllnessMedicineFromResultRow(ResultRow resultRow, Illness illness) {
        final var medicineId               = resultRow.getInt(COLUMN_MEDICINE_ID);
        final var immunityPercentageGain   = resultRow.getInt(COLUMN_IMMUNITY_PERCENTAGE_GAIN);
        final var curingPercentageGain     = resultRow.getInt(COLUMN_CURING_PERCENTAGE_GAIN);
        final var unitsNeeded              = resultRow.getInt(COLUMN_UNITS_NEEDED);
        final var delayBetweenUnitsHours   = resultRow.getInt(DELAY_BETWEEN_UNITS_HOURS);
        return new IllnessMedicine(
                medicineId,
                illness,
                immunityPercentageGain,
                curingPercentageGain,
                unitsNeeded,
                delayBetweenUnitsHours
        );
    }

    /**
     * The first query reads only the shared condition fields. Each of those rows then costs one
     * more query against the table that matches its type. The switch expression has no default, so
     * a new IllnessConditionType constant will not compile until a case is added here.
     * Stream.toList returns an unmodifiable list in the same order as the base rows.
     */
    private List<IllnessCondition> getConditionsForIllness(Illness illness) {
        final var basicConditions = Query.selectAllFrom("ILLNESS_CONDITION")
                .where(column(COLUMN_ILLNESS_ID, illness.getId()))
                .getList(r -> getIllnessConditionFromResultRow(r, illness));
        return basicConditions.stream()
                .map(condition -> switch (condition.type()) {
                    case AGE -> getAgeCondition(condition);
                    case SCRIPT -> getScriptCondition(condition);
                    case NUTRIENT -> getNutrientCondition(condition);
                    case ALLELE -> getAlleleCondition(condition);
                }).toList();
    }

    /**
     * Holds the shared fields between the two loading stages. It never leaves this class, and
     * every subtype builder copies its five shared values into the concrete condition.
     */
    private record BasicIllnessCondition(
            UUID id,
            String name,
            Illness illness,
            double probabilityIncrease,
            boolean mandatory,
            IllnessConditionType type
    ) {}

    /**
     * The id is read as a UUID because it is also the key of the matching row in the subtype
     * table.
     */
    private BasicIllnessCondition getIllnessConditionFromResultRow(ResultRow resultRow, Illness illness) {
        final var id                  = resultRow.getUuid(COLUMN_ID);
        final var name                = resultRow.getString(COLUMN_NAME);
        final var probabilityIncrease = resultRow.getDouble(COLUMN_PROBABILITY_INCREASE);
        final var mandatory           = resultRow.getBoolean(COLUMN_MANDATORY);
        // getEnum turns the stored type text into an IllnessConditionType constant, which later
        // chooses the branch in getConditionsForIllness.
        final var type                = resultRow.getEnum(COLUMN_CONDITION_TYPE, IllnessConditionType.class);
        return new BasicIllnessCondition(id, name, illness, probabilityIncrease, mandatory, type);
    }

    /**
     * The age row uses the condition's own UUID as its ID. If no row is found, orElseThrow throws
     * and aborts the whole retrieveAll call, not just this illness.
     */
    private IllnessAgeCondition getAgeCondition(BasicIllnessCondition basicCondition) {
        return Query.selectAllFrom("ILLNESS_AGE_CONDITION")
                .where(column(COLUMN_ID, basicCondition.id()))
                .getSingle(r -> getAgeConditionFromResultRow(basicCondition, r)).orElseThrow();
    }

    private IllnessAgeCondition getAgeConditionFromResultRow(BasicIllnessCondition basicCondition, ResultRow resultRow) {
        // Both bounds are passed on as possibly null Integers rather than defaulted to 0, so
        // IllnessAgeCondition receives exactly what the row held.
        final var minimumAgeMonths = resultRow.getNullableInt(COLUMN_MINIMUM_AGE_MONTHS);
        final var maximumAgeMonths = resultRow.getNullableInt(COLUMN_MAXIMUM_AGE_MONTHS);
        return new IllnessAgeCondition(
                basicCondition.id(),
                basicCondition.name(),
                basicCondition.illness(),
                basicCondition.probabilityIncrease(),
                basicCondition.mandatory(),
                minimumAgeMonths,
                maximumAgeMonths
        );
    }

    /**
     * Works the same way as the age lookup: one ILLNESS_SCRIPT_CONDITION row keyed by the
     * condition UUID. A missing row throws.
     */
    private IllnessScriptCondition getScriptCondition(BasicIllnessCondition basicCondition) {
        return Query.selectAllFrom("ILLNESS_SCRIPT_CONDITION")
                .where(column(COLUMN_ID, basicCondition.id()))
                .getSingle(r -> getScriptConditionFromResultRow(basicCondition, r)).orElseThrow();
    }

    private IllnessScriptCondition getScriptConditionFromResultRow(BasicIllnessCondition basicCondition, ResultRow resultRow) {
        // The script text is copied unchanged into the condition. Nothing here parses or checks
        // it.
        final var script = resultRow.getString(COLUMN_SCRIPT);
        return new IllnessScriptCondition(
                basicCondition.id(),
                basicCondition.name(),
                basicCondition.illness(),
                basicCondition.probabilityIncrease(),
                basicCondition.mandatory(),
                script
        );
    }

    /**
     * Works the same way as the age lookup, but against ILLNESS_NUTRIENT_CONDITION. A missing row
     * throws and aborts the load.
     */
    private IllnessNutrientCondition getNutrientCondition(BasicIllnessCondition basicCondition) {
        return Query.selectAllFrom("ILLNESS_NUTRIENT_CONDITION")
                .where(column(COLUMN_ID, basicCondition.id()))
                .getSingle(r -> getNutrientConditionFromResultRow(basicCondition, r)).orElseThrow();
    }

    private IllnessNutrientCondition getNutrientConditionFromResultRow(
            BasicIllnessCondition basicCondition,
            ResultRow resultRow
    ) {
        final var nutrient     = resultRow.getEnum(COLUMN_NUTRIENT_IDENTIFIER, Nutrient.class);
        // As with the age bounds, either nutrient bound may be null and is passed on as a nullable
        // Double.
        final var minimumValue = resultRow.getNullableDouble(COLUMN_NUTRIENT_MINIMUM_VALUE);
        final var maximumValue = resultRow.getNullableDouble(COLUMN_NUTRIENT_MAXIMUM_VALUE);
        return new IllnessNutrientCondition(
                basicCondition.id(),
                basicCondition.name(),
                basicCondition.illness(),
                basicCondition.probabilityIncrease(),
                basicCondition.mandatory(),
                nutrient,
                minimumValue,
                maximumValue
        );
    }

    /**
     * Works the same way as the age lookup, but against ILLNESS_ALLELE_CONDITION. A missing row
     * throws and aborts the load.
     */
    private IllnessAlleleCondition getAlleleCondition(BasicIllnessCondition basicCondition) {
        return Query.selectAllFrom("ILLNESS_ALLELE_CONDITION")
                .where(column(COLUMN_ID, basicCondition.id()))
                .getSingle(r -> getAlleleConditionFromResultRow(basicCondition, r)).orElseThrow();
    }

    private IllnessAlleleCondition getAlleleConditionFromResultRow(
            BasicIllnessCondition basicCondition,
            ResultRow resultRow
    ) {
        // The allele id is a plain int and cannot be null here. Dominance is parsed into the
        // Dominance enum.
        final var alleleId  = resultRow.getInt(COLUMN_ALLELE_ID);
        final var dominance = resultRow.getEnum(COLUMN_DOMINANCE, Dominance.class);
        return new IllnessAlleleCondition(
                basicCondition.id(),
                basicCondition.name(),
                basicCondition.illness(),
                basicCondition.probabilityIncrease(),
                basicCondition.mandatory(),
                alleleId,
                dominance
        );
    }

    /**
     * Returns one IllnessEffect per ILLNESS_EFFECT row of this illness. Each effect also triggers
     * its own symptom query.
     */
    private List<IllnessEffect> getEffectsForIllness(Illness illness) {
        return Query.selectAllFrom("ILLNESS_EFFECT")
                .where(column(COLUMN_ILLNESS_ID, illness.getId()))
                .getList(r -> getIllnessEffectFromResultRow(r, illness));
    }

    private IllnessEffect getIllnessEffectFromResultRow(
            ResultRow resultRow,
            Illness illness
    ) {
        final var id                       = resultRow.getUuid(COLUMN_ID);
        final var name                     = resultRow.getString(COLUMN_NAME);
        final var contagious               = resultRow.getBoolean(COLUMN_CONTAGIOUS);
        final var preConditionScript       = resultRow.getString(COLUMN_PRE_CONDITION_SCRIPT);
        final var startDurationHours       = resultRow.getInt(COLUMN_START_DURATION_HOURS);
        // The start duration is a required int, while the end duration is read as nullable and may
        // reach IllnessEffect as null.
        final var endDurationHours         = resultRow.getNullableInt(COLUMN_END_DURATION_HOURS);
        final var severity                 = resultRow.getEnum(COLUMN_SEVERITY, IllnessSeverity.class);
        final var curePercentageProbability = resultRow.getDouble(COLUMN_CURE_PERCENTAGE_PROBABILITY);
        final var killPercentageProbability = resultRow.getDouble(COLUMN_KILL_PERCENTAGE_PROBABILITY);
        final var onEndScript              = resultRow.getString(COLUMN_ON_END_SCRIPT);
        // The effect is built before its symptoms because each symptom keeps a reference to it,
        // and the symptom query filters on the effect's UUID.
        final var effect = new IllnessEffect(
                id,
                name,
                illness,
                contagious,
                preConditionScript,
                startDurationHours,
                endDurationHours,
                severity,
                curePercentageProbability,
                killPercentageProbability,
                onEndScript
        );
        final var symptoms = getIllnessEffectSymptomsForIllnessEffect(effect);
        effect.setEffectSymptoms(symptoms);
        return effect;
    }

    /**
     * Filters ILLNESS_EFFECT_SYMPTOM on the effect's UUID, not on the illness id.
     */
    private List<IllnessEffectSymptom> getIllnessEffectSymptomsForIllnessEffect(IllnessEffect effect) {
        return Query.selectAllFrom("ILLNESS_EFFECT_SYMPTOM")
                .where(column(COLUMN_ILLNESS_EFFECT_ID, effect.getId()))
                .getList(r -> getIllnessEffectSymptomFromResultRow(r, effect));
    }

    /**
     * Only the symptom id and the percentage come from the row. The owning effect comes from the
     * caller.
     */
    private IllnessEffectSymptom getIllnessEffectSymptomFromResultRow(ResultRow resultRow, IllnessEffect effect) {
        final var symptomId         = resultRow.getInt(COLUMN_ILLNESS_SYMPTOM_ID);
        final var effectsPercentage = resultRow.getDouble(COLUMN_EFFECTS_PERCENTAGE);
        return new IllnessEffectSymptom(
                symptomId,
                effect,
                effectsPercentage
        );
    }

    /**
     * Returns one IllnessDegreeRequirement per ILLNESS_DEGREE_REQUIREMENT row of this illness.
     */
    private List<IllnessDegreeRequirement> getDegreeRequirementsForIllness(Illness illness) {
        return Query.selectAllFrom("ILLNESS_DEGREE_REQUIREMENT")
                .where(column(COLUMN_ILLNESS_ID, illness.getId()))
                .getList(r -> getIllnessDegreeRequirementFromResultRow(r, illness));
    }

    private IllnessDegreeRequirement getIllnessDegreeRequirementFromResultRow(ResultRow resultRow, Illness illness) {
        final var universityDegreeId = resultRow.getInt(COLUMN_UNIVERSITY_DEGREE_ID);
        // MINIMUM_CLASSIFICATION is parsed into DegreeClassification and stored as the lowest
        // classification this requirement accepts.
        final var degreeClassification = resultRow.getEnum(COLUMN_MINIMUM_CLASSIFICATION, DegreeClassification.class);
        return new IllnessDegreeRequirement(
                universityDegreeId,
                illness,
                degreeClassification
        );
    }

    /**
     * Job links carry no other data, so each row maps straight to its JOB_ID Integer with no
     * wrapper object.
     */
    private List<Integer> getJobIdsForIllness(Illness illness) {
        return Query.selectAllFrom("ILLNESS_JOB")
                .where(column(COLUMN_ILLNESS_ID, illness.getId()))
                .getList(r -> r.getInt(COLUMN_JOB_ID));
    }
}
