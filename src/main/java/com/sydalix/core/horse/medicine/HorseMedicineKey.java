/*
 * The horse ID and medicine ID pair that identifies a HorseMedicine row.
 */
package com.sydalix.core.horse.medicine;

public record HorseMedicineKey(int horseId, int medicineId) {
}
