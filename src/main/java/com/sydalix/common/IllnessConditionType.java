/*
 * Kinds of condition an illness can use: script, age, nutrient or allele.
 */
package com.sydalix.common;

public enum IllnessConditionType {
    SCRIPT,
    AGE,
    NUTRIENT,
    ALLELE,
}
