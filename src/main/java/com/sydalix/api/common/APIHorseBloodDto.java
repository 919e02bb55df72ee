/*
 * Horse blood: its type, unit counts by key, a pressure reading, and a Boolean that controls
 * whether the type is shown to players.
 */
package com.sydalix.api.common;

public interface APIHorseBloodDto {
    String getType();
    APIHorseBloodUnitsDto getUnits();
    Boolean getShowTypeToPlayer();
    void setShowTypeToPlayer(Boolean value);
    APIHorseBloodPressureReading getPressure();
}
