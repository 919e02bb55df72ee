/*
 * Horse genetics: a map of alleles by key plus a combined display string.
 */
package com.sydalix.api.common;

public interface APIGeneticsDto {
    APIHorseAllelesDto getAlleles();
    String getDisplayString();
}
