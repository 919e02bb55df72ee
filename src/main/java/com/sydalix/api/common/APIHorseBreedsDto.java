/*
 * List of a horse's breed entries. classify takes a map of breed percentages and returns a
 * boolean, and the interface also offers classified, valid, pure, cross and display views.
 */
package com.sydalix.api.common;

import java.util.List;
import java.util.Map;

public interface APIHorseBreedsDto extends List<APIHorseBreedDto> {
    boolean classify(Map<APIBreedDto, Double> breedPercentages);
    APIHorseClassifiedBreedsDto getClassified();
    boolean isPure();
    boolean isCross();
    boolean isClassified();
    String getDisplayString();
    APIHorseValidBreedsDto getValid();
}
