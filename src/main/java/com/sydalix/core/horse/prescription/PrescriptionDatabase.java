/*
 * Stores prescriptions in two tables: one PRESCRIPTION row per prescription and one
 * PRESCRIPTION_MEDICINE row per medicine line, joined by PRESCRIPTION_ID. create inserts the
 * parent first so that its generated key can be written into each child row. retrieveAll reads
 * every parent row and then runs a child query for each parent to rebuild its medicine list.
 */
package com.sydalix.core.horse.prescription;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

import static com.sydalix.base.database.QueryColumn.column;

public class PrescriptionDatabase implements RepositoryDatasource<Prescription, Integer> {

    /**
     * COLUMN_ID is only read back and never inserted, because the database generates the key.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_PRESCRIPTION_ID = "PRESCRIPTION_ID";
    private static final String COLUMN_MEDICINE_ID = "MEDICINE_ID";
    private static final String COLUMN_DOSAGE_AMOUNT = "DOSAGE_AMOUNT";
    private static final String COLUMN_MAXIMUM_OVER_DOSE = "MAXIMUM_OVER_DOSE";
    private static final String COLUMN_DURATION_HOURS = "DURATION_HOURS";

    @Override
    public void create(Prescription prescription) {
        // The parent insert has to run first, because executeGetGeneratedKey hands the new key to
        // setId and the loop below reads it through getId for every child row. The IntConsumer
        // cast tells the compiler which overload should receive the method reference.
        Query.insertInto("PRESCRIPTION")
                .columns(
                        column(COLUMN_HORSE_ID, prescription.getHorseId()),
                        column(COLUMN_DESCRIPTION, prescription.getDescription()),
                        column(COLUMN_TIME_STAMP, prescription.getTimeStamp())
                )
                .executeGetGeneratedKey((IntConsumer) prescription::setId);

        // An empty medicine list inserts only the parent row.
        for (PrescriptionMedicine medicine : prescription.getPrescriptionMedicines()) {
            Query.insertInto("PRESCRIPTION_MEDICINE")
                    .columns(
                            column(COLUMN_PRESCRIPTION_ID, prescription.getId()),
                            column(COLUMN_MEDICINE_ID, medicine.getMedicineId()),
                            column(COLUMN_DOSAGE_AMOUNT, medicine.getDosageAmount()),
                            column(COLUMN_MAXIMUM_OVER_DOSE, medicine.getMaximumOverDose()),
                            column(COLUMN_DURATION_HOURS, medicine.getDurationHours())
                    )
                    .execute();
        }
    }

    @Override
    public List<Prescription> retrieveAll() {
        // One query for the parents plus one per parent for its medicines, so 10 prescriptions
        // take 11 queries.
        return Query.selectAllFrom("PRESCRIPTION")
                .getList(this::getPrescriptionFromResultRow);
    }

    private Prescription getPrescriptionFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int horseId = row.getInt(COLUMN_HORSE_ID);
        String description = row.getString(COLUMN_DESCRIPTION);
        // Read as a long to match the epoch-millisecond value that PrescriptionSessionImpl stamps
        // and create stores.
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);

        // The parent id read above is the key for the child lookup, so it has to be read before
        // this call.
        List<PrescriptionMedicine> prescriptionMedicines = getMedicinesForPrescription(id);

        return new Prescription(id, horseId, description, timeStamp, prescriptionMedicines);
    }

    private List<PrescriptionMedicine> getMedicinesForPrescription(int prescriptionId) {
        return Query.selectAllFrom("PRESCRIPTION_MEDICINE")
                .where(column(COLUMN_PRESCRIPTION_ID, prescriptionId))
                .getList(this::getPrescriptionMedicineFromResultRow);
    }

    /**
     * The child row's own key and PRESCRIPTION_ID are not read; the line is tied to its
     * prescription only by the list it is added to.
     */
    private PrescriptionMedicine getPrescriptionMedicineFromResultRow(ResultRow row) {
        int medicineId = row.getInt(COLUMN_MEDICINE_ID);
        int dosageAmount = row.getInt(COLUMN_DOSAGE_AMOUNT);
        int maximumOverDose = row.getInt(COLUMN_MAXIMUM_OVER_DOSE);
        int durationHours = row.getInt(COLUMN_DURATION_HOURS);

        return new PrescriptionMedicine(medicineId, dosageAmount, maximumOverDose, durationHours);
    }
}
