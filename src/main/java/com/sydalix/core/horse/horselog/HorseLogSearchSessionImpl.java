/*
 * Counts logs by running the full repository search and taking the size of the list it returns, so
 * every match is built as an object just to be counted.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.cdi.Service;

import java.util.List;

public class HorseLogSearchSessionImpl implements HorseLogSearchSession {

    @Service
    private HorseLogRepository horseLogRepository;


    public HorseLogSearchSessionImpl() {
    }


    @Override
    public int countHorseLogs(HorseLogSearchDto horseLogSearchDto) {
        List<HorseLog> logs = horseLogRepository.searchHorseLog(horseLogSearchDto);
        return logs.size();
    }
}
