/*
 * Shared contract for the per-type tack enums; each enum's built-in constant name satisfies
 * name().
 */
package com.sydalix.common.tack;

public interface HorseTackModel {
    String getModelName();
    String name();
    String getTranslatedName();
    String getTranslatedDescription();
    TackType getType();
}
