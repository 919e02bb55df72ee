/*
 * Pairs a Medicine with an amount, as listed per horse.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.core.medicine.Medicine;

public record HorseMedicineDetails(Medicine medicine, int amount) {
}
