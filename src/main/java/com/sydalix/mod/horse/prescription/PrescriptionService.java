/*
 * Veterinarian prescription operations keyed by horse entity id. They cover opening a menu of an
 * illness's medicines, recording a prescription, and showing a page of a horse's prescriptions.
 */
package com.sydalix.mod.horse.prescription;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public interface PrescriptionService {

    Response showPrescriptionGiveMenu(OnlinePlayer veterinarian, int horseEntityId, int illnessId);

    Response sendPrescription(OnlinePlayer veterinarian, int horseEntityId, int illnessId, String prescriptionInstructions, List<Integer> medicineIds);

    Response showPrescriptionsForHorse(OnlinePlayer onlinePlayer, int horseEntityId, int page, SortDirection sortDirection);
}
