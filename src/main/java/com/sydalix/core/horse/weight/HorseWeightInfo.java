/*
 * Last logged weight, target, derived status and log time.
 */
package com.sydalix.core.horse.weight;

import java.util.Date;

public record HorseWeightInfo(double currentWeight, double targetWeight, WeightStatus status, Date lastTime) {
}
