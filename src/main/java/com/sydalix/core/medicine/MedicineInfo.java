/*
 * Plain value holding a medicine's id, name and description; MedicineTransformer.toInfo builds it.
 */
package com.sydalix.core.medicine;

public record MedicineInfo(
        int id,
        String name,
        String description
) {
}
