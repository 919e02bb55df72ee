/*
 * A horse's copy of an allele, with its dominance and display text.
 */
package com.sydalix.api.common;

public interface APIHorseAlleleDto {
    APIAlleleDto getAllele();
    String getDominance();
    String getDisplay();
}
