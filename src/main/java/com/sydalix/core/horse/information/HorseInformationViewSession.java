/*
 * Declares the read side of the horse information screens: each method turns a horse, mostly
 * together with the viewing player, into one view record or list, so callers fetch only the
 * sections they need.
 */
package com.sydalix.core.horse.information;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.medicine.HorseMedicineInformation;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface HorseInformationViewSession {

    HorseBasicViewDetails retrieveBasicInformationForHorse(ECPlayer viewingPlayer, EQHorse horse);
    HorseDetailsInformation retrieveHorseDetails(ECPlayer viewingPlayer, EQHorse horse);
    /**
     * The implementation returns null when the horse has no parents.
     */
    HorseParentalViewInformation retrieveParentalInformation(EQHorse horse);
    HorseBreedCertificateInformation retrieveBreedInformation(EQHorse horse);
    HorseWelfareInformation retrieveWelfareInformation(ECPlayer viewingPlayer, EQHorse horse);
    List<HorseMedicineInformation> retrieveMedicineInformation(ECPlayer viewingPlayer, EQHorse horse);
    /**
     * Identifies the viewer by id instead of an ECPlayer.
     */
    List<HorseVitaminInformation> retrieveHorseVitaminInformation(int viewingPlayerId, EQHorse horse);
    HorseStatsInformation retrieveHorseStatsInformation(ECPlayer viewingPlayer, EQHorse horse);
    HorseCertificatesInfo retrieveHorseCertificateInfo(ECPlayer viewingPlayer, EQHorse horse);

}
