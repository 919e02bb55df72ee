/*
 * Immutable pair of a symptom name and its description.
 */
package com.sydalix.core.horse.illness;

public record IllnessSymptomInformation(String name, String description) {
}
