/*
 * One delivered log event; throwable is null except for entries from Log.error(String, Throwable).
 */
package com.sydalix.logging;

import java.util.Date;

public record LogEntry(Date time, LogLevel level, String message, Throwable throwable) {
}
