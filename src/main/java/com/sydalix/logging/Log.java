/*
 * Wraps an SLF4J logger and also forwards each message to the listeners registered for its exact
 * level. Each logging method writes to SLF4J first, then queues a LogEntry for delivery on one
 * background daemon thread. Listeners therefore never run on the caller's thread, and they see
 * entries in the order they were queued. The text listeners receive has its "{}" placeholders
 * filled in by translateParams rather than by SLF4J. Registrations are static, so every Log
 * instance shares them.
 */
package com.sydalix.logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log {
    private final Logger logger;
    /**
     * A single worker keeps delivery in submission order. Because the thread is a daemon, it does
     * not keep the JVM alive, and entries still queued at exit may never reach listeners.
     */
    private static final Executor logListenerProcessor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "log-listener");
        thread.setDaemon(true);
        return thread;
    });

    private Log(Logger logger){this.logger = logger;}

    /**
     * Listeners are fed even when SLF4J has TRACE disabled; only the Supplier overloads check the
     * level first.
     */
    public void trace(String message){
        logger.trace(message);
        fireLogEntry(message, LogLevel.TRACE);
    }

    public void trace(String message, Object p1){
        logger.trace(message, p1);
        fireLogEntry(translateParams(message, p1), LogLevel.TRACE);
    }

    public void trace(String message, Object p1, Object p2){
        logger.trace(message, p1, p2);
        fireLogEntry(translateParams(message, p1, p2), LogLevel.TRACE);
    }

    public void trace(String message, Object... param){
        logger.trace(message, param);
        fireLogEntry(translateParams(message, param), LogLevel.TRACE);
    }

    /**
     * The supplier is evaluated only when TRACE is enabled, so when it is off, listeners receive
     * nothing either.
     */
    public void trace(Supplier<String> message){
        if(logger.isTraceEnabled()) trace(message.get());
    }

    public void debug(String message){
        logger.debug(message);
        fireLogEntry(message, LogLevel.DEBUG);
    }

    public void debug(String message, Object p1){
        logger.debug(message, p1);
        fireLogEntry(translateParams(message, p1), LogLevel.DEBUG);
    }

    public void debug(String message, Object p1, Object p2){
        logger.debug(message, p1, p2);
        fireLogEntry(translateParams(message, p1, p2), LogLevel.DEBUG);
    }

    public void debug(String message, Object... param){
        logger.debug(message, param);
        fireLogEntry(translateParams(message, param), LogLevel.DEBUG);
    }

    public void debug(Supplier<String> message){
        if(logger.isDebugEnabled()) debug(message.get());
    }

    public void info(String message){
        logger.info(message);
        fireLogEntry(message, LogLevel.INFO);
    }

    public void info(String message, Object p1){
        logger.info(message, p1);
        fireLogEntry(translateParams(message, p1), LogLevel.INFO);
    }

    public void info(String message, Object p1, Object p2){
        logger.info(message, p1, p2);
        fireLogEntry(translateParams(message, p1, p2), LogLevel.INFO);
    }

    public void info(String message, Object... param){
        logger.info(message, param);
        fireLogEntry(translateParams(message, param), LogLevel.INFO);
    }

    public void warn(String message){
        logger.warn(message);
        fireLogEntry(message, LogLevel.WARN);
    }

    public void warn(String message, Object p1){
        logger.warn(message, p1);
        fireLogEntry(translateParams(message, p1), LogLevel.WARN);
    }

    public void warn(String message, Object p1, Object p2){
        logger.warn(message, p1, p2);
        fireLogEntry(translateParams(message, p1, p2), LogLevel.WARN);
    }

    public void warn(String message, Object... param){
        logger.warn(message, param);
        fireLogEntry(translateParams(message, param), LogLevel.WARN);
    }

    public void error(String message){
        logger.error(message);
        fireLogEntry(message, LogLevel.ERROR);
    }

    public void error(String message, Object p1){
        logger.error(message, p1);
        fireLogEntry(translateParams(message, p1), LogLevel.ERROR);
    }

    public void error(String message, Object p1, Object p2){
        logger.error(message, p1, p2);
        fireLogEntry(translateParams(message, p1, p2), LogLevel.ERROR);
    }

    public void error(String message, Object... param){
        logger.error(message, param);
        fireLogEntry(translateParams(message, param), LogLevel.ERROR);
    }

    /**
     * Overload resolution picks this over error(String, Object) when the argument is a Throwable.
     * This is the only path that passes a throwable to listeners, and its message goes to them
     * without placeholder substitution.
     */
    public void error(String message, Throwable throwable){
        logger.error(message, throwable);
        fireLogEntry(message, LogLevel.ERROR, throwable);
    }

    // Replaces each "{}" placeholder in order with the matching parameter
    private String translateParams(String string, Object... params){
        // Each pass rewrites only the first remaining "{}". For example, "a {} b {}" with (1,
        // null) becomes "a 1 b null". Extra parameters with no placeholder left change nothing,
        // and placeholders left over stay as "{}".
        for(Object param: params){
            String replacement = param != null ? param.toString() : "null";
            // quoteReplacement keeps "$" and "\" in a parameter's text from being read as group
            // references, which would throw on a parameter such as "$5".
            string = string.replaceFirst("\\{\\}", Matcher.quoteReplacement(replacement));
        }
        return string;
    }

    /**
     * Default record equality would compare the levels array by reference; these overrides compare
     * its contents instead.
     */
    private record LogListenerRegistration(LogListener logListener, LogLevel... levels){
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LogListenerRegistration that = (LogListenerRegistration) o;
            return Objects.equals(logListener, that.logListener) && Arrays.equals(levels, that.levels);
        }

        @Override
        public int hashCode() {
            int result = Objects.hash(logListener);
            result = 31 * result + Arrays.hashCode(levels);
            return result;
        }

        @Override
        public String toString() {
            return "Registration";
        }
    }

    private static final List<LogListenerRegistration> listenerRegistrations = new ArrayList<>();

    /**
     * Registrations are appended without a duplicate check, so a listener registered twice gets
     * each matching entry twice. A listener registered with no levels never receives anything.
     */
    public static void registerListener(LogListener logListener, LogLevel... levels){
        LogListenerRegistration registration = new LogListenerRegistration(logListener, levels);
        listenerRegistrations.add(registration);
    }

    private static void fireLogEntry(String message, LogLevel level){
        fireLogEntry(message, level, null);
    }

    private static void fireLogEntry(String message, LogLevel level, Throwable throwable){
        logListenerProcessor.execute(() -> fireLogEntryImpl(message, level, throwable));
    }

    private static void fireLogEntryImpl(String message, LogLevel level, Throwable throwable){
        if(throwable != null && throwable.getClass().isAnnotationPresent(IgnoreErrorLog.class))
            return;

        List<LogListener> listeners = listenerRegistrations.stream()
                .filter(r -> isForLevel(r, level))
                .map(LogListenerRegistration::logListener)
                .toList();

        if(!listeners.isEmpty()){
            // The timestamp is taken here on the listener thread, so it records delivery time, not
            // the moment of the logging call. No entry is built when no listener matches.
            LogEntry entry = new LogEntry(new Date(), level, message, throwable);
            // If a listener throws, the remaining listeners are skipped for this entry, and the
            // executor replaces its worker thread.
            listeners.forEach(l -> l.onLog(entry));
        }
    }

    /**
     * Matches levels exactly rather than as a threshold, so a listener registered for WARN is not
     * given ERROR entries.
     */
    private static boolean isForLevel(LogListenerRegistration registration, LogLevel level){
        for(LogLevel registrationLevel: registration.levels())
            if(registrationLevel == level)
                return true;
        return false;
    }

    /**
     * Returns a new wrapper on every call.
     */
    public static Log getLogger(String name){
        return new Log(LoggerFactory.getLogger(name));
    }

    public static Log getLogger(Class<?> clazz){
        return getLogger(clazz.getName());
    }
}
