/*
 * Runs the prescription session on top of PrescriptionRepository. A request becomes a Prescription
 * stamped with the current time and is added to the repository. Queries load a horse's
 * prescriptions and judge each medicine line by whether its duration in hours, counted from that
 * stamp, has run out. The dosage query compares an end date with now, while the listing compares
 * durations with whole hours elapsed.
 */
package com.sydalix.core.horse.prescription;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.medicine.Medicine;

import java.util.Date;
import java.util.List;

public class PrescriptionSessionImpl implements PrescriptionSession {

    @Service
    private PrescriptionRepository prescriptionRepository;

    @Override
    public Prescription processPrescriptionRequest(PrescriptionRequest prescriptionRequest) {
        Prescription newPrescription = buildPrescription(prescriptionRequest);
        return prescriptionRepository.add(newPrescription);
    }

    private Prescription buildPrescription(PrescriptionRequest prescriptionRequest) {
        List<PrescriptionMedicine> medicines = prescriptionRequest.getPrescriptionRequestMedicines().stream()
                .map(this::buildPrescriptionMedicine)
                .toList();

        return new Prescription(
                0,
                prescriptionRequest.getHorse().getId(),
                prescriptionRequest.getDescription(),
                System.currentTimeMillis(),
                medicines
        );
    }

    private PrescriptionMedicine buildPrescriptionMedicine(PrescriptionRequest.PrescriptionRequestMedicine rm) {
        return new PrescriptionMedicine(
                rm.medicine().getId(),
                rm.dosageSize(),
                rm.maximumOverDose(),
                rm.durationHours()
        );
    }

    @Override
    public int getHorsesCurrentMaximumPrescribedDosageForMedicine(int horseId, int medicineId) {
        List<Prescription> prescriptions = prescriptionRepository.findPrescriptionsByHorse(horseId);

        // Starting at 0 means a horse with no matching unexpired line gets 0.
        int max = 0;

        for (Prescription p : prescriptions) {
            for (PrescriptionMedicine m : p.getPrescriptionMedicines()) {
                if (m.getMedicineId() == medicineId) {
                    // For example, a line given at 10:00 with durationHours 24 ends at 10:00 the
                    // next day. Until then it takes part, and the largest dosageAmount over all
                    // the horse's prescriptions wins.
                    Date endTime = DateUtils.futureHoursOffset(new Date(p.getTimeStamp()), m.getDurationHours());

                    if (!DateUtils.isInPast(endTime)) {
                        if (m.getDosageAmount() > max) {
                            max = m.getDosageAmount();
                        }
                    }
                }
            }
        }

        return max;
    }

    @Override
    public List<PrescriptionInfo> getPrescriptionInformationForHorse(int horseId) {
        List<Prescription> prescriptions = prescriptionRepository.findPrescriptionsByHorse(horseId);

        // A prescription is dropped when none of its medicine lines is still running.
        return prescriptions.stream()
                .filter(this::isPrescriptionStillActive)
                .map(this::buildInfo)
                .toList();
    }

    private PrescriptionInfo buildInfo(Prescription p) {
        List<PrescriptionInfo.PrescriptionMedicine> medicineInfo = p.getPrescriptionMedicines().stream()
                .map(m -> {
                    // Name and unit come from the cached Medicine, not from the prescription
                    // tables, and the id is taken from that Medicine too.
                    Medicine medicine = m.getMedicine();

                    return new PrescriptionInfo.PrescriptionMedicine(
                            medicine.getId(),
                            medicine.getName(),
                            m.getDosageAmount(),
                            medicine.getDosageUnitName(),
                            m.getDurationHours()
                    );
                }).toList();

        return new PrescriptionInfo(
                p.getId(),
                p.getDescription(),
                DateUtils.daysSince(p.getTimeStamp()),
                medicineInfo
        );
    }

    /**
     * Active while any medicine's duration exceeds the whole hours elapsed; a prescription with no
     * medicines counts as inactive.
     */
    private boolean isPrescriptionStillActive(Prescription prescription) {
        // For a line with durationHours 24, hoursSince 23 keeps the prescription active and 24
        // ends it, because the comparison is strict.
        int hoursSince = DateUtils.hoursSince(prescription.getTimeStamp());

        return prescription.getPrescriptionMedicines().stream().anyMatch(
                m -> m.getDurationHours() > hoursSince
        );
    }

}
