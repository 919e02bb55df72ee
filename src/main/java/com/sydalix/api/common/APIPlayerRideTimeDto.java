/*
 * Totals a player's ride time over all time, over a span configured by a closure, or over an
 * explicit range from one date to another.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.Date;

public interface APIPlayerRideTimeDto {
    APIPlayerRideTimeValueDto getTotal();
    APIPlayerRideTimeValueDto getTotal(@DelegatesTo(APIPlayerRideTimeConfigDetails.class) Closure<?> configure);
    APIPlayerRideTimeValueDto getTotal(Date from, Date to);
}
