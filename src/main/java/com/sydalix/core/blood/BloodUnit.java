package com.sydalix.core.blood;

/**
 * Enum represents the various blood units.
 */
public enum BloodUnit {
    /**
     * Each constant pairs with one value field of BloodAgeSetting, in the same order.
     */
    RED_BLOOD_CELL,
    WHITE_BLOOD_CELL,
    PLATELETS,
    ELECTROLYTES,
    ENZYMES,
    PROTEIN,
    OXYGEN,
    CARBON_DIOXIDE,
    NITROGEN
}
