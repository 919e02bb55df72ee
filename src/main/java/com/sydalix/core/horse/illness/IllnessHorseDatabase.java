/*
 * Stores IllnessHorse records in two tables: one row per case, plus one child row per active
 * effect keyed by the case ID. Loading reads each case row and then queries that case's effects.
 * Saving writes the case columns and replaces its effect rows wholesale.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;
import java.util.function.IntConsumer;

import static com.sydalix.base.database.QueryColumn.column;

public class IllnessHorseDatabase implements RepositoryDatasource<IllnessHorse, Integer> {
    private static final String ILLNESS_HORSE_TABLE = "ILLNESS_HORSE";
    private static final String ILLNESS_HORSE_EFFECT_TABLE = "ILLNESS_HORSE_EFFECT";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_ILLNESS_ID = "ILLNESS_ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_START_TIME = "START_TIME";
    private static final String COLUMN_TIME_ADVANCEMENT_OFFSET_HOURS = "TIME_ADVANCEMENT_OFFSET_HOURS";
    private static final String COLUMN_TIME_ADVANCEMENT_FACTOR = "TIME_ADVANCEMENT_FACTOR";
    private static final String COLUMN_DIAGNOSES_TIME = "DIAGNOSIS_TIME";
    private static final String COLUMN_CURE_PERCENTAGE = "CURE_PERCENTAGE";
    private static final String COLUMN_CURE_TIME = "CURE_TIME";
    private static final String COLUMN_NOTES = "NOTES";

    private static final String COLUMN_ILLNESS_HORSE_ID = "ILLNESS_HORSE_ID";
    private static final String COLUMN_EFFECT_ID = "EFFECT_ID";

    @Override
    public void create(IllnessHorse illnessHorse) {
        // Only these seven columns are inserted; cure time and notes are first written by update.
        // The generated key is set on the object before the effect rows are added, because those
        // rows reference it.
        Query.insertInto(ILLNESS_HORSE_TABLE)
                .columns(
                        column(COLUMN_ILLNESS_ID, illnessHorse.getIllnessId()),
                        column(COLUMN_HORSE_ID, illnessHorse.getHorseId()),
                        column(COLUMN_START_TIME, illnessHorse.getStartTime()),
                        column(COLUMN_TIME_ADVANCEMENT_OFFSET_HOURS, illnessHorse.getTimeAdvancementOffsetHours()),
                        column(COLUMN_TIME_ADVANCEMENT_FACTOR, illnessHorse.getTimeAdvancementFactor()),
                        column(COLUMN_DIAGNOSES_TIME, illnessHorse.getDiagnosisTime()),
                        column(COLUMN_CURE_PERCENTAGE, illnessHorse.getCurePercentage())
                )
                .executeGetGeneratedKey((IntConsumer) illnessHorse::setId);

        addIllnessHorseEffects(illnessHorse);
    }

    @Override
    public List<IllnessHorse> retrieveAll() {
        // Each mapped row issues its own effects query, so loading N cases runs N + 1 queries.
        return Query.selectAllFrom(ILLNESS_HORSE_TABLE)
                .getList(this::getIllnessHorseFromResultRow);
    }

    private IllnessHorse getIllnessHorseFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int illnessId = row.getInt(COLUMN_ILLNESS_ID);
        int horseId = row.getInt(COLUMN_HORSE_ID);
        long startTime = row.getLong(COLUMN_START_TIME);
        int timeAdvancementOffsetHours = row.getInt(COLUMN_TIME_ADVANCEMENT_OFFSET_HOURS);
        double timeAdvancementFactor = row.getDouble(COLUMN_TIME_ADVANCEMENT_FACTOR);
        // Diagnosis time, cure time and notes are read as nullable so an undiagnosed or uncured
        // case keeps null, which isAware and isCured depend on.
        Long diagnosisTime = row.getNullableLong(COLUMN_DIAGNOSES_TIME);
        int curePercentage = row.getInt(COLUMN_CURE_PERCENTAGE);
        Long cureTime = row.getNullableLong(COLUMN_CURE_TIME);
        String notes = row.getNullableString(COLUMN_NOTES);
        // Queried by this row's ID, so each case gets only the effect rows that reference it.
        List<UUID> activeEffectIds = getActiveEffectIdsForIllnessHorse(id);

        return new IllnessHorse(
                id,
                illnessId,
                horseId,
                startTime,
                timeAdvancementOffsetHours,
                timeAdvancementFactor,
                diagnosisTime,
                curePercentage,
                cureTime,
                notes,
                activeEffectIds
        );
    }

    private List<UUID> getActiveEffectIdsForIllnessHorse(int id) {
        return Query.selectAllFrom(ILLNESS_HORSE_EFFECT_TABLE)
                .where(column(COLUMN_ILLNESS_HORSE_ID, id))
                .getList(r -> r.getUuid(COLUMN_EFFECT_ID));
    }

    @Override
    public void update(IllnessHorse illnessHorse) {
        // Illness, horse and start time are never rewritten, matching their final fields in
        // IllnessHorse.
        Query.update(ILLNESS_HORSE_TABLE)
                .set(
                        column(COLUMN_TIME_ADVANCEMENT_OFFSET_HOURS, illnessHorse.getTimeAdvancementOffsetHours()),
                        column(COLUMN_TIME_ADVANCEMENT_FACTOR, illnessHorse.getTimeAdvancementFactor()),
                        column(COLUMN_CURE_TIME, illnessHorse.getCureTime()),
                        column(COLUMN_DIAGNOSES_TIME, illnessHorse.getDiagnosisTime()),
                        column(COLUMN_CURE_PERCENTAGE, illnessHorse.getCurePercentage()),
                        column(COLUMN_NOTES, illnessHorse.getNotes())
                )
                .where(column(COLUMN_ID, illnessHorse.getId()))
                .execute();

        // Effects are replaced rather than compared. All old rows for this case are deleted and
        // the current list is reinserted, so removed effects disappear and a repeated ID in the
        // list becomes repeated rows.
        Query.deleteFrom(ILLNESS_HORSE_EFFECT_TABLE)
                .where(column(COLUMN_ILLNESS_HORSE_ID, illnessHorse.getId()))
                .execute();

        addIllnessHorseEffects(illnessHorse);
    }

    /**
     * Runs one insert statement per effect ID; needs a non-null list and an already assigned case
     * ID.
     */
    private void addIllnessHorseEffects(IllnessHorse illnessHorse) {
        for(UUID effect : illnessHorse.getActiveEffectIds()) {
            Query.insertInto(ILLNESS_HORSE_EFFECT_TABLE)
                    .columns(
                            column(COLUMN_ILLNESS_HORSE_ID, illnessHorse.getId()),
                            column(COLUMN_EFFECT_ID, effect)
                    )
                    .execute();
        }
    }
}
