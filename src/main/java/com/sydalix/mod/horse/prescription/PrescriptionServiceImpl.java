/*
 * Turns repository lookups by numeric key into client packets or a stored prescription. The give
 * menu lists each medicine of the illness together with its curing percentage gain.
 * sendPrescription asks the veterinarian for a dosage and a duration for each chosen medicine, in
 * that order, and builds a PrescriptionRequest. It hands that request to the horse's prescriptions
 * only after every prompt has answered. showPrescriptionsForHorse gets one page from the page
 * session and sends it to the requesting player.
 */
package com.sydalix.mod.horse.prescription;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.prescription.PrescriptionRequest;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.IllnessMedicine;
import com.sydalix.core.illness.IllnessRepository;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.mod.packet.ClientBoundPrescriptionGiveMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundPrescriptionListMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.NumberInputPrompt;

import java.util.List;

public class PrescriptionServiceImpl implements PrescriptionService {

    @Service
    private PrescriptionHorsePageSession prescriptionHorsePageSession;

    @Service
    private IllnessRepository illnessRepository;

    @Service
    private HorseRepository horseRepository;

    @Service
    private MedicineRepository medicineRepository;

    @Override
    public Response showPrescriptionGiveMenu(OnlinePlayer veterinarian, int horseEntityId, int illnessId) {

        // Both lookups are dereferenced below, so the given horse and illness keys must resolve to
        // existing records.
        EQHorse eqHorse = horseRepository.findByKey(horseEntityId);
        Illness illness = illnessRepository.findByKey(illnessId);
        List<PrescriptionMedicineItem> items = illness.getMedicines().stream()
            .map(this::buildItem)
            .toList();

        ClientBoundPrescriptionGiveMenuOpenPacket openMenuPacket = new ClientBoundPrescriptionGiveMenuOpenPacket(horseEntityId, eqHorse.getName(), illnessId, illness.getName(), items);
        veterinarian.sendPacket(openMenuPacket);
        return ResponseFactory.success();
    }

    private PrescriptionMedicineItem buildItem(IllnessMedicine illnessMedicine) {
        Medicine medicine = illnessMedicine.getMedicine();
        // The item's dosageEffectivenessPercentage is filled from the illness-specific curing
        // percentage gain, not from the medicine itself.
        return new PrescriptionMedicineItem(medicine.getId(), medicine.getName(), medicine.getDescription(), illnessMedicine.getCuringPercentageGain());
    }

    @Override
    public Response sendPrescription(OnlinePlayer veterinarian, int horseEntityId, int illnessId, String prescriptionInstructions, List<Integer> medicineIds) {
        EQHorse eqHorse = horseRepository.findByKey(horseEntityId);
        PrescriptionRequest.Builder builder = PrescriptionRequest.start(eqHorse).withDescription(prescriptionInstructions);

        // The loop walks the repository's result rather than medicineIds, so the prompts follow
        // the order and count of the medicines it returns.
        List<Medicine> medicines = medicineRepository.findByKeys(medicineIds);
        for (Medicine medicine : medicines) {
            // Ask the veterinarian for the dosage and then the duration of each medicine.
            int dosageSize = NumberInputPrompt.showNumberInputPrompt(veterinarian,
                    I18n.getLabel("prescription.give.menu.title"),
                    I18n.getLabel("prescription.give.enter-dosage", medicine.getDosageUnitName(), medicine.getName()))
                .orElseThrow().intValue();
            // orElseThrow raises NoSuchElementException when a prompt yields no number, which ends
            // the method before givePrescription and leaves the horse without this prescription.
            int durationHours = NumberInputPrompt.showNumberInputPrompt(veterinarian,
                    I18n.getLabel("prescription.give.menu.title"),
                    I18n.getLabel("prescription.give.enter-duration-hours", medicine.getName()))
                .orElseThrow().intValue();

            // The overdose threshold is taken from the medicine's own maximum and is never asked
            // of the veterinarian.
            builder.withMedicine(medicine, dosageSize, medicine.getMaximumOverdoseStartSize(), durationHours);
        }

        // Completion and giving happen only after every medicine has its dosage and duration.
        PrescriptionRequest request = builder.complete();
        eqHorse.getPrescriptions().givePrescription(request);
        return ResponseFactory.success(I18n.getLabel("prescription.give.success"));
    }

    @Override
    public Response showPrescriptionsForHorse(OnlinePlayer onlinePlayer, int horseEntityId, int pageNumber, SortDirection sortDirection) {
        EQHorse eqHorse = horseRepository.findByKey(horseEntityId);
        HorsePrescriptionPage page = prescriptionHorsePageSession.retrievePageOfHorsesPrescriptions(eqHorse, pageNumber, sortDirection);
        // The packet carries the requested horse id alongside the page, including its page number
        // and sort direction.
        ClientBoundPrescriptionListMenuOpenPacket openMenuPacket = new ClientBoundPrescriptionListMenuOpenPacket(horseEntityId, page);
        onlinePlayer.sendPacket(openMenuPacket);
        return ResponseFactory.success();
    }
}
