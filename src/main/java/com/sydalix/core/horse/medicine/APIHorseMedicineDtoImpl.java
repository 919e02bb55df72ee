/*
 * The API view of a single medicine for one horse. It gives the medicine, reports current and past
 * amounts and overdose flags, and sends further doses through HorseMedicineAccessor. horseMedicine
 * is the horse's stored record for this medicine. It is null when APIHorseMedicinesDtoImpl.get
 * finds no record, and then every query returns 0 or false.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseMedicineDto;
import com.sydalix.api.common.APIMedicineDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.medicine.Medicine;
import com.sydalix.core.medicine.MedicineTransformer;

import groovy.lang.Closure;

public class APIHorseMedicineDtoImpl implements APIHorseMedicineDto {

    private final HorseMedicineAccessor horseMedicineAccessor;
    private final Medicine medicine;
    /**
     * May be null, as described above. The query methods below check for null; the give methods do
     * not use this field.
     */
    private final HorseMedicine horseMedicine;

    /*

    ********************************************************************************************
                                        CONSTRUCTORS
    ********************************************************************************************

    */

    public APIHorseMedicineDtoImpl(HorseMedicineAccessor horseMedicineAccessor, Medicine medicine, HorseMedicine horseMedicine) {
        this.horseMedicineAccessor = horseMedicineAccessor;
        this.medicine = medicine;
        this.horseMedicine = horseMedicine;
    }

    /*

    ********************************************************************************************
                                        CDI INJECTIONS
    ********************************************************************************************

    */
    
    @Service
    private static MedicineTransformer medicineTransformer;

    /*

    ********************************************************************************************
                                        IMPLEMENTATION
    ********************************************************************************************

    */

    @Override
    public APIMedicineDto getMedicine() {
        return medicineTransformer.toApiDto(medicine);
    }

    @Override
    public void give(int dosages) {
        // Each dosage becomes one call to the accessor, so a count of 0 or less gives nothing.
        horseMedicineAccessor.give(medicine, dosages);
    }

    @Override
    public void giveAmount(int amount) {
        // The accessor's MedicineGiveResponse is not returned by this method.
        horseMedicineAccessor.giveAmount(medicine, amount);
    }

    @Override
    public int getDosage() {
        // A missing record means nothing has been given, so the amount is 0.
        if (horseMedicine == null) return 0;
        return horseMedicineAccessor.getAmountOfMedicine(horseMedicine);
    }

    @Override
    public int dosage(Closure<?> configuration) {
        final var duration = new APIDurationDto();
        // Names in the closure resolve against the duration DTO first, so assignments in the
        // script set its fields.
        configuration.setDelegate(duration);
        configuration.setResolveStrategy(Closure.DELEGATE_FIRST);
        configuration.call();
        // The null check comes after the closure runs, so the script's side effects happen even
        // when the result is 0.
        if (horseMedicine == null) return 0;
        // The medicine comes from the stored record here, not from the medicine field, though get
        // matches them with equals.
        return horseMedicineAccessor.getAmountOfMedicineInPastDuration(horseMedicine.getMedicine(), duration.getDuration());
    }
    
    @Override
    public boolean isDailyOverdosed() {
        // A missing record means the horse cannot be overdosed on it, so false is returned.
        if (horseMedicine == null) return false;
        return horseMedicineAccessor.isDailyOverdosed(horseMedicine.getMedicine());
    }

    @Override
    public boolean isMaximumOverdosed() {
        // The same rule as the daily check: a missing record returns false.
        if (horseMedicine == null) return false;
        return horseMedicineAccessor.isMaximumOverdosed(horseMedicine.getMedicine());
    }

}
