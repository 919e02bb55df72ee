/*
 * Allele definition with id, text, and separate dominant and recessive displays.
 */
package com.sydalix.api.common;

public interface APIAlleleDto {
    int getId();
    String getName();
    String getDescription();
    String getDominantDisplay();
    String getRecessiveDisplay();
}
