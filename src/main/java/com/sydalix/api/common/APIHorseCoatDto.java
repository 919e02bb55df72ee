/*
 * Horse coat: its base colour, a gray-scale value and a description.
 */
package com.sydalix.api.common;

public interface APIHorseCoatDto {
    String getBaseColor();
    float getGrayScale();
    String getDescription();
}
