package com.sydalix.common;

import java.time.Duration;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A utility class for formatting a Java {@link Duration} in a readable format.
 */
public class DurationFormatter
{
    /**
     * Returns a formatted string representing the specified number of milliseconds. You should use
     * {@link #formatDuration(Duration)} when possible.
     * @param millis The number of milliseconds.
     * @return A string-formatted representation
     * @see #formatDuration(Duration)
     */
    public static String formatDuration(final long millis)
    {
        return formatDuration(Duration.ofMillis(millis));
    }

    /**
     * Formats a Java {@link Duration} in a readable format. Whole numerical values for days, hours, minutes, and
     * seconds are extracted and displayed as {@code Xd Yh Zm As}, for example, where {@code d} means days,
     * {@code h} means hours, {@code m} means minutes, and {@code s} means seconds, and the values are separated
     * by a space character. Values of zero are left out, unless all of them are zero.
     * @param duration The duration to format.
     * @return A formatted value.
     */
    public static String formatDuration(final Duration duration)
    {
        // Total days, not a part; a duration beyond the int range is cut down by the cast.
        final int days = (int)duration.toDays();
        // Hour within the day, 0-23, so 25 hours shows as "1d 1h".
        final int hours = duration.toHoursPart();
        final int minutes = duration.toMinutesPart();
        final int seconds = duration.toSecondsPart();

        // Any negative duration with zero parts lands here; milliseconds alone also count as zero.
        if (days == 0 &&
            hours == 0 &&
            minutes == 0 &&
            seconds == 0)
        {
            // The all-zero case is spelled out because the filter below would otherwise return an
            // empty string.
            return "0d 0h 0m 0s";
        }

        // Zero parts are left out, so 90 minutes gives "1h 30m" and 3661 seconds gives "1h 1m 1s".
        final String daysString = days > 0 ? days + "d" : "";
        final String hoursString = hours > 0 ? hours + "h" : "";
        final String minutesString = minutes > 0 ? minutes + "m" : "";
        final String secondsString = seconds > 0 ? seconds + "s" : "";
        // Blank entries are dropped before joining, so no double spaces appear.
        return Stream.of(daysString, hoursString, minutesString, secondsString).filter(Predicate.not(String::isBlank)).collect(Collectors.joining(" "));
    }

    private DurationFormatter()
    {

    }
}
