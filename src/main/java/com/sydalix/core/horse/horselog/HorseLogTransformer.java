/*
 * Turns stored HorseLog records into HorseLogInfo by looking up the player and the horse by id in
 * their repositories and turning the epoch millisecond stamp into a Date. Each log costs one
 * player lookup and one horse lookup.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.Date;
import java.util.List;

public class HorseLogTransformer {

    @Service
    private PlayerRepository playerRepository;
    @Service
    private HorseRepository horseRepository;


    public HorseLogTransformer() {
    }


    public List<HorseLogInfo> transformHorseLogsToInfoList(List<HorseLog> horseLogs) {
        return horseLogs.stream()
                .map(this::transformHorseLogToInfo)
                .toList();
    }


    /**
     * The lookups use the stored ids as they stand; this method adds no handling of its own for an
     * id that no longer finds a player or horse.
     */
    public HorseLogInfo transformHorseLogToInfo(HorseLog horseLog) {
        CorePlayer player = playerRepository.findByKey(horseLog.getPlayerId());
        EQHorse horse = horseRepository.findByKey(horseLog.getHorseId());
        return new HorseLogInfo(player, horse, new Date(horseLog.getTimeStamp()), horseLog.getLogType(), horseLog.getMessage());
    }

}
