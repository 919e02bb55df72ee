/*
 * Declares the operations for dosing a horse and for reading its medicine state: current and
 * windowed amounts, per-category totals, effectiveness, overdose flags and the per-horse
 * summaries. Because it extends the speed and jump stat providers, the same session also supplies
 * the factors that medicine applies to those stats.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseJumpStatProvider;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.category.MedicineCategory;

import java.time.Duration;
import java.util.List;

public interface HorseMedicineSession extends HorseSpeedStatProvider, HorseJumpStatProvider {

    /**
     * Giving without a size uses the medicine's single dosage size, which counts as exactly one
     * unit.
     */
    default MedicineGiveResponse giveMedicineToHorse(Medicine medicine, EQHorse horse) {
        return giveMedicineToHorse(medicine, horse, medicine.getSingleDosageSize());
    }

    MedicineGiveResponse giveMedicineToHorse(Medicine medicine, EQHorse horse, int dosageSize);
    int getAmountOfMedicine(HorseMedicine horseMedicine);
    int getAmountOfMedicineCategoryInHorse(MedicineCategory medicineCategory, int horseId);
    int getAmountOfMedicineInPastDuration(Medicine medicine, int horseId, Duration duration);
    int getAmountOfMedicineCategoryInPastDuration(MedicineCategory medicineCategory, int horseId, Duration duration);
    List<HorseMedicineInformation> getHorsesCurrentMedicineInformation(int horseId);
    List<HorseMedicineDetails> getHorsesCurrentMedicineDetails(int horseId);
    float getHorsesEffectivenessForMedicine(int horseId, Medicine medicine);
    boolean isHorseMaximumOverdoseForMedicine(int horseId, Medicine medicine);
    boolean isHorseDailyOverdoseForMedicine(int horseId, Medicine medicine);
}
