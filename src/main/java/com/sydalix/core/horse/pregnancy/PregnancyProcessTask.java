/*
 * Schedules pregnancy processing as a repeating task that delegates each run to the injected
 * PregnancyProcessService, returning one hour for both its delay and its period.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.cdi.Service;
import com.sydalix.core.repeatingtask.RepeatingTask;

import java.time.Duration;

public class PregnancyProcessTask extends RepeatingTask
{
    @Service
    private PregnancyProcessService pregnancyProcessService;

    @Override
    public String name()
    {
        return "Pregnancy Processor";
    }

    @Override
    public void execute()
    {
        pregnancyProcessService.processPregnancies();
    }

    @Override
    public Duration delay()
    {
        return Duration.ofHours(1);
    }

    @Override
    public Duration period()
    {
        return Duration.ofHours(1);
    }
}
