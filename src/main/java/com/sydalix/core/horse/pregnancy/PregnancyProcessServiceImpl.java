/*
 * Runs one sweep over active pregnancies: due ones are completed or marked stillborn, then any
 * whose miscarriage date has passed are miscarried. Both passes query the repository with the
 * current time and hand each match to the injected session, and a per-instance lock keeps sweeps
 * from overlapping.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.logging.Log;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PregnancyProcessServiceImpl implements PregnancyProcessService
{
    @Service
    private PregnancySession pregnancySession;
    @Service
    private PregnancyRepository pregnancyRepository;

    /**
     * tryLock does not block, so a call that overlaps a running sweep returns at once with a
     * warning instead of queuing a second pass over the same pregnancies.
     */
    private final ReentrantLock pregnanciesProcessLock = new ReentrantLock();

    @Override
    public void processPregnancies()
    {
        if (pregnanciesProcessLock.tryLock())
        {
            try
            {
                completePregnancies();
                // Runs only after every due pregnancy has been handed to the session, with its own
                // fresh query time.
                checkMiscarriages();
            }
            finally
            {
                pregnanciesProcessLock.unlock();
            }
        }
        else
        {
            log.warn("An attempt was made to process pregnancies when they were already getting processed");
        }
    }

    private void completePregnancies()
    {
        List<Pregnancy> duePregnancies = pregnancyRepository.findActivePregnanciesWithDueTimeBefore(new Date());
        for(Pregnancy pregnancy : duePregnancies)
        {
            try
            {
                // The outcome is drawn separately for each pregnancy, and a PregnancyException is
                // logged with the pregnancy id so the loop goes on to the next one.
                if (shouldBeStillborn())
                {
                    pregnancySession.stillbornPregnancy(pregnancy);
                }
                else
                {
                    pregnancySession.completePregnancy(pregnancy);
                }
            }
            catch (PregnancyException ex)
            {
                log.error(String.format("Error completing pregnancy %s", pregnancy.getId()), ex);
            }
        }
    }

    private boolean shouldBeStillborn()
    {
        return NumberUtils.testProbability(PregnancySettings.getStillbornPercentage());
    }

    private void checkMiscarriages()
    {
        List<Pregnancy> needMiscarried = pregnancyRepository.findActivePregnanciesWithMiscarryTimeBefore(new Date());
        for(Pregnancy pregnancy : needMiscarried)
        {
            // miscarryPregnancy declares no checked exception, so there is no per-item catch here;
            // a runtime exception ends the loop and propagates after the lock is released.
            pregnancySession.miscarryPregnancy(pregnancy);
        }
    }

    private static final Log log = Log.getLogger(PregnancyProcessServiceImpl.class.getName());
}
