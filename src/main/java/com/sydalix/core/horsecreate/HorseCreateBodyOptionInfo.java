/*
 * An immutable copy of one body option's id, label, height and weight, handed to session callers.
 */
package com.sydalix.core.horsecreate;

import com.sydalix.common.height.HorseHeight;

import java.util.UUID;

public record HorseCreateBodyOptionInfo(UUID id, String label, HorseHeight height, double weight) {}
