/*
 * Immutable record of one error entry: the container it came from, its message, timestamp,
 * severity and an optional stack trace text, which ErrorLogServiceImpl leaves null when no
 * throwable is given.
 */
package com.sydalix.core.errorlog;

import com.sydalix.common.Severity;

import java.util.Date;

/**
 * An in-memory cache of an error log
 */
public class ErrorLog
{
    private final String container;

    private final String message;

    private final Date timeStamp;

    private final Severity severity;

    /**
     * Printed stack trace as text, or null for entries logged without a throwable.
     */
    private final String stackTrace;

    public ErrorLog(String container,String message, Date timeStamp, Severity severity, String stackTrace)
    {
        this.container = container;
        this.message = message;
        this.timeStamp = timeStamp;
        this.severity = severity;
        this.stackTrace = stackTrace;
    }

    public String getContainer()
    {
        return container;
    }

    public String getMessage()
    {
        return message;
    }

    public Date getTimeStamp()
    {
        return timeStamp;
    }

    public Severity getSeverity()
    {
        return severity;
    }

    public String getStackTrace()
    {
        return stackTrace;
    }
}
