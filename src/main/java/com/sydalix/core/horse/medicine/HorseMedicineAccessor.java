/*
 * Scopes medicine operations to one horse. Calls go to the shared static HorseMedicineSession for
 * giving doses, amounts and overdose checks, and to HorseMedicineRepository for the stored
 * records. Each method adds the horse, or its ID, before delegating, so callers only pass the
 * medicine or category. The API DTO classes hold one accessor and send all their work through it.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.category.MedicineCategory;

import java.time.Duration;
import java.util.List;

/**
 * Utility class to provide access to horse medicine data through underlying service and repository
 * providers.
 */
public class HorseMedicineAccessor extends AbstractHorseAccessor {

    /*

    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************
    
    */

    @Service
    private static HorseMedicineSession horseMedicineSession;
    
    /**
     * Supplies the stored HorseMedicine records, looked up by horse ID.
     */
    @Service
    private static HorseMedicineRepository horseMedicineRepository;

    /*

    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************

    */

    public HorseMedicineAccessor(EQHorse horse) {
        // Stores the horse in AbstractHorseAccessor. Every method below reads it through the
        // inherited horse field.
        super(horse);
    }

    
    /*

    ********************************************************************************************
                                        ACCESSOR METHODS
    ********************************************************************************************

    */
    
    public void give(Medicine medicine, int dosages) {
        // One session call per dosage. For example, 3 gives three calls, and 0 or a negative count
        // gives none.
        for (int i = 0; i < dosages; i++) {
            horseMedicineSession.giveMedicineToHorse(medicine, horse);
        }
    }
    
    public MedicineGiveResponse giveAmount(Medicine medicine, int amount) {
        // A single session call with the amount. The session's response is returned to the caller.
        return horseMedicineSession.giveMedicineToHorse(medicine, horse, amount);
    }
    
    public List<HorseMedicine> getMedicines() {
        // Every call goes to the repository. The per-view caching happens in
        // APIHorseMedicinesDtoImpl, not here.
        return horseMedicineRepository.findByHorse(horse.getId());
    }
    
    public int getAmountOfMedicineCategoryInHorse(MedicineCategory medicineCategory) {
        // The category total without a time window.
        return horseMedicineSession.getAmountOfMedicineCategoryInHorse(medicineCategory, horse.getId());
    }
    
    public int getAmountOfMedicineCategoryInHorse(MedicineCategory medicineCategory, Duration duration) {
        // The same category total, limited to the given past duration.
        return horseMedicineSession.getAmountOfMedicineCategoryInPastDuration(medicineCategory, horse.getId(), duration);
    }
    
    public List<HorseMedicineInformation> getCurrentMedicineInformation() {
        // Summary rows for the horse's current medicines, as built by the session.
        return horseMedicineSession.getHorsesCurrentMedicineInformation(horse.getId());
    }
    
    public List<HorseMedicineDetails> getCurrentMedicineDetails() {
        // Medicine and amount pairs for the horse's current medicines.
        return horseMedicineSession.getHorsesCurrentMedicineDetails(horse.getId());
    }
    
    public int getAmountOfMedicine(HorseMedicine horseMedicine) {
        // Takes the stored record itself rather than the horse ID. The record already names its
        // horse and medicine.
        return horseMedicineSession.getAmountOfMedicine(horseMedicine);
    }
    
    public int getAmountOfMedicineInPastDuration(Medicine medicine, Duration duration) {
        // Counts by medicine and horse ID within the duration, not by a stored record.
        return horseMedicineSession.getAmountOfMedicineInPastDuration(medicine, horse.getId(), duration);
    }
    
    public boolean isMaximumOverdosed(Medicine medicine) {
        // The session takes the horse ID first here, the reverse of the amount queries above.
        return horseMedicineSession.isHorseMaximumOverdoseForMedicine(horse.getId(), medicine);
    }
    
    public boolean isDailyOverdosed(Medicine medicine) {
        // The same argument order as the maximum check, for the daily limit.
        return horseMedicineSession.isHorseDailyOverdoseForMedicine(horse.getId(), medicine);
    }

}
