/*
 * Grams of one provision type consumed over a window, in total, expired or spoiled, each queryable
 * by a closure delegating to APIDurationDto or by an APIDurationDto passed directly, plus time
 * since last consumption.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIHorseProvisionTypeDto {
    double gramsConsumed(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
    double gramsConsumed(APIDurationDto duration);
    double expiredGramsConsumed(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
    double expiredGramsConsumed(APIDurationDto duration);
    double spoiledGramsConsumed(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
    double spoiledGramsConsumed(APIDurationDto duration);
    APIDurationDto getDurationSinceLastConsumed();
    /**
     * give and take adjust stored grams directly, without a duration.
     */
    void give(double grams);
    void take(double grams);
}
