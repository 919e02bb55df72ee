/*
 * Everything spawnHorse applies to a new entity: texture, jump, base speed, gait, gait variant and
 * ground traction.
 */
package com.sydalix.mod.horse.entity;

import com.sydalix.common.HorseGaitVariant;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.texture.HorseTextureDetails;

public record HorseSpawnData(HorseTextureDetails textureDetails, float maximumJump, float baseSpeed, HorseSubGait gait, HorseGaitVariant gaitVariant, GroundTractionPercentage groundTractionPercentage) {}
