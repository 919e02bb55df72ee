package com.sydalix.core.errorlog;

import com.sydalix.common.Severity;

/**
 * Errors are queued in memory and written to the database only when processQueue runs.
 */
public interface ErrorLogService
{
    /**
     * Log an error
     *
     * @param message Message of the error log
     * @param severity Severity of the error log
     */
    void logError(String message, Severity severity);

    /**
     * Log an error
     *
     * @param message Message of the error log
     * @param severity Severity of the error log
     * @param throwable Throwable to log
     */
    void logError(String message, Severity severity, Throwable throwable);

    /**
     * Process the queue
     */
    void processQueue();
}
