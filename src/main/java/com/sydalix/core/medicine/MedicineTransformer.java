/*
 * Converts a Medicine to a MedicineInfo record or to an API DTO wrapper, and back again.
 * fromApiDto accepts only APIMedicineDtoImpl instances and unwraps the original Medicine; any
 * other APIMedicineDto, or null, raises IllegalArgumentException.
 */
package com.sydalix.core.medicine;

import com.sydalix.api.common.APIMedicineDto;

public class MedicineTransformer {

    public MedicineInfo toInfo(Medicine medicine) {
        return new MedicineInfo(medicine.getId(), medicine.getName(), medicine.getDescription());
    }

    public APIMedicineDto toApiDto(Medicine medicine) {
        return new APIMedicineDtoImpl(medicine);
    }

    public Medicine fromApiDto(APIMedicineDto dto) {
        if (dto instanceof APIMedicineDtoImpl dtoImpl) {
            return dtoImpl.getMedicine();
        } else {
            throw new IllegalArgumentException("Invalid DTO");
        }
    }
}
