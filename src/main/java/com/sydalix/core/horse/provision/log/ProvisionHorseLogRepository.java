/*
 * Gives filtered views of the provision logs for one horse from a given time onward, backed by the
 * log database datasource. Each finder passes three predicates to the base repository's list
 * search: what kind of log it is, which horse it belongs to, and its time bound.
 */
package com.sydalix.core.horse.provision.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.ProvisionType;

import java.util.List;

public class ProvisionHorseLogRepository extends Repository<ProvisionHorseLog, Integer> {

    @Service
    private ProvisionHorseLogDatabase provisionHorseLogDatabase;


    @Override
    protected RepositoryDatasource<ProvisionHorseLog, Integer> getDatasource() {
        return provisionHorseLogDatabase;
    }


    /**
     * The time bound uses >=, so a log stamped exactly at time is included. For example, time 1000
     * keeps a log stamped at 1000 but drops one stamped at 999.
     */
    public List<ProvisionHorseLog> findExpiredByHorseSinceTime(int horseId, long time) {
        return findListByPredicates(
            ProvisionHorseLog::isWasExpired,
            l -> l.getHorseId() == horseId,
            l -> l.getTimeStamp() >= time
        );
    }


    public List<ProvisionHorseLog> findSpoiledByHorseSinceTime(int horseId, long time) {
        return findListByPredicates(
            ProvisionHorseLog::isWasSpoiled,
            l -> l.getHorseId() == horseId,
            l -> l.getTimeStamp() >= time
        );
    }


    /**
     * The type is compared with equals against the log's own type, so the log is the receiver of
     * the call rather than the type passed in.
     */
    public List<ProvisionHorseLog> findAllLogsOfTypeForHorseSinceTime(ProvisionType type, int horseId, long time) {
        return findListByPredicates(
            l -> l.getType().equals(type),
            l -> l.getHorseId() == horseId,
            l -> l.getTimeStamp() >= time
        );
    }
}
