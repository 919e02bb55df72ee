/*
 * String-keyed map of conformation measurements held as Double values.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseConformationMeasurementsDto extends Map<String, Double> {
    Double get(Object key);
}
