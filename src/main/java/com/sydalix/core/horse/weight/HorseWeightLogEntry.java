/*
 * Display form of a weight log: weight and log time.
 */
package com.sydalix.core.horse.weight;

import java.util.Date;

public record HorseWeightLogEntry(double weight, Date timeStamp) {
}
