/*
 * Currently fitted shoe and its effectiveness, a boxed Double that can be null.
 */
package com.sydalix.api.common;

public interface APIHorseShoeDto {
    APIShoeDto getCurrent();
    Double getEffectivenessPercentage();
}
