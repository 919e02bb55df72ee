/*
 * Per-horse facade over the shared PrescriptionSession: each method passes the wrapped horse's id,
 * or the request unchanged, to the session and returns its result.
 */
package com.sydalix.core.horse.prescription;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.List;

public class HorsePrescriptionAccessor extends AbstractHorseAccessor {

    @Service
    private static PrescriptionSession prescriptionSession;

    public HorsePrescriptionAccessor(EQHorse horse) {
        super(horse);
    }

    public Prescription givePrescription(PrescriptionRequest prescriptionRequest) {
        return prescriptionSession.processPrescriptionRequest(prescriptionRequest);
    }

    /**
     * With PrescriptionSessionImpl, this returns 0 when no unexpired prescription of this horse
     * contains the medicine.
     */
    public int getCurrentMaximumPrescribedDosageForMedicine(int medicineId) {
        return prescriptionSession.getHorsesCurrentMaximumPrescribedDosageForMedicine(horse.getId(), medicineId);
    }

    public List<PrescriptionInfo> getPrescriptions() {
        return prescriptionSession.getPrescriptionInformationForHorse(horse.getId());
    }
}
