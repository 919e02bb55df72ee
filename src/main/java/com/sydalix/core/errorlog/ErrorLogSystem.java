/*
 * Connects the logging framework to the error log store. On enable it forwards each WARN and ERROR
 * log entry to ErrorLogService as a queued entry. It also starts a timer that flushes the queue at
 * an interval read from the environment. On disable it stops the timer and flushes once more, so
 * entries queued since the last run are still written.
 */
package com.sydalix.core.errorlog;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.Severity;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.system.SubSystem;
import com.sydalix.logging.Log;
import com.sydalix.logging.LogLevel;

import java.util.Timer;
import java.util.TimerTask;

public class ErrorLogSystem implements SubSystem
{
    private static final String ERROR_LOG_PROCESS_INTERVAL_ENV = "EC_ERROR_LOG_PROCESS_INTERVAL";

    @Service
    private ErrorLogService errorLogService;

    private final Timer timer = new Timer(ThreadUtils.threadName("error-log-processor"));

    @Override
    public void onEnable()
    {
        Log.registerListener(logEntry -> errorLogService.logError(logEntry.message(),
                                                                  transformLogLevel(logEntry.level()),
                                                                  logEntry.throwable()),
                             LogLevel.ERROR, LogLevel.WARN);

        long period = getProcessPeriod();

        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                // Exceptions are caught inside the task because an uncaught one would terminate
                // the Timer thread and stop all later flushes.
                try
                {
                    errorLogService.processQueue();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        };

        // The first flush happens one period after enabling, then once every period.
        timer.schedule(task, period, period);
    }

    private Severity transformLogLevel(LogLevel level)
    {
        return switch (level)
        {
            case WARN -> Severity.WARNING;
            case ERROR -> Severity.ERROR;
            // Only reachable for levels other than the two registered above.
            default -> throw new IllegalArgumentException(String.format("Invalid log level: %s", level.name()));
        };
    }

    private long getProcessPeriod()
    {
        String interval = System.getenv(ERROR_LOG_PROCESS_INTERVAL_ENV);

        try
        {
            // An unset or non-numeric variable makes parseInt throw and falls back to 5000 ms;
            // otherwise the value counts seconds, e.g. 10 becomes ten seconds in milliseconds.
            return Integer.parseInt(interval) * ApplicationConstants.MILLISECONDS_IN_SECOND;
        }
        catch (Exception ex)
        {
            return 5000L;
        }
    }

    @Override
    public void onDisable()
    {
        // Cancel first so no further timed runs start, then drain what remains on the disabling
        // thread.
        timer.cancel();
        errorLogService.processQueue();
    }
}
