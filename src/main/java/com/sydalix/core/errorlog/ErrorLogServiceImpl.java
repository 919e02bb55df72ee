/*
 * Buffers error entries in memory and writes them to the database in batches. logError only turns
 * the throwable into text and enqueues an ErrorLog, so the calling thread does little work.
 * processQueue, run periodically by ErrorLogSystem, drains the queue, inserts entries while the
 * stored count is below the maximum and then posts an event on the Redis bus.
 */
package com.sydalix.core.errorlog;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.Severity;
import com.sydalix.redis.RedisEventBus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ErrorLogServiceImpl implements ErrorLogService
{
    @Service
    private ErrorLogDatabase errorLogDatabase;

    private final RedisEventBus redisEventBus = RedisEventBus.getInstance();

    /**
     * Unbounded, so add never blocks or rejects, and producers can enqueue while another thread
     * drains.
     */
    private final BlockingQueue<ErrorLog> queue = new LinkedBlockingQueue<>();

    @Override
    public void logError(String message, Severity severity)
    {
        logError(message, severity, null);
    }

    @Override
    public void logError(String message, Severity severity, Throwable throwable)
    {
        String stackTrace = buildStackTraceString(throwable);

        ErrorLog errorLog = new ErrorLog("Forge Mod", message, new Date(), severity, stackTrace);

        queue.add(errorLog);
    }

    private String buildStackTraceString(Throwable throwable)
    {
        if (throwable == null)
        {
            return null;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);

        return stringWriter.toString();
    }

    @Override
    public void processQueue()
    {
        List<ErrorLog> toPersist = new ArrayList<>();

        int amountTransferred = queue.drainTo(toPersist);

        if (amountTransferred > 0)
        {
            for (ErrorLog errorLog : toPersist)
            {
                // The count is re-read before each insert, so with a maximum of 100 and 99 stored
                // rows, a drained batch of three stores one entry and drops the other two.
                int count = errorLogDatabase.getErrorLogCount();

                if (count < ApplicationConstants.MAXIMUM_ERROR_LOG_COUNT)
                {
                    errorLogDatabase.addErrorLog(errorLog);
                }
            }
            // Posted once per non-empty drain, even when the cap dropped every entry.
            redisEventBus.postEvent("error_posted");
        }
    }
}
