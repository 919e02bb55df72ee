/*
 * Search criteria for log queries; in searchHorseLog a null horseId, playerId or since, or a null
 * or empty logTypes, means that criterion is not applied.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.common.HorseLogType;

import java.util.Date;
import java.util.List;

public record HorseLogSearchDto(Integer horseId,
                                Integer playerId,
                                List<HorseLogType> logTypes,
                                Date since) {

}
