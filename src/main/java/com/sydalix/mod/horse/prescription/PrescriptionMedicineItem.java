/*
 * One medicine row sent in the prescription give-menu packet.
 */
package com.sydalix.mod.horse.prescription;

public record PrescriptionMedicineItem(int medicineId, String medicineName, String medicineDescription, int dosageEffectivenessPercentage) {
}
