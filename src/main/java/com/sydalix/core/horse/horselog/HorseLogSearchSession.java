/*
 * Contract for counting the logs that match a search DTO.
 */
package com.sydalix.core.horse.horselog;

public interface HorseLogSearchSession {

    int countHorseLogs(HorseLogSearchDto horseLogSearchDto);
}
