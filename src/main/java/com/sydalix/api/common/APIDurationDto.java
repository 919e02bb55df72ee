/*
 * Mutable wrapper around a java.time Duration, shaped for Groovy closures. The bare-name methods
 * such as minutes or hours add to the held value, the set methods replace it, and the get methods
 * read it back as whole units. The since and until methods reset the value relative to the current
 * clock. Ordering, equality and the text form all come from the wrapped Duration.
 */
package com.sydalix.api.common;

import java.time.Duration;
import java.util.Date;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class APIDurationDto implements Comparable<APIDurationDto> {

    /**
     * The no-argument constructor makes this zero. The Duration constructor and setDuration store
     * whatever they receive, so a null stored there makes later arithmetic, getters and compareTo
     * throw NullPointerException.
     */
    private Duration duration;

    public APIDurationDto() {
        this.duration = Duration.ZERO;
    }

    @SuppressWarnings("unused")
    public APIDurationDto(Duration duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unused")
    public Duration getDuration() {
        return duration;
    }

    /**
     * Adds rather than replaces, so repeated calls add up. For example, starting from zero,
     * duration(PT5M) followed by duration(PT10M) leaves 15 minutes.
     */
    public void duration(Duration duration) {
        this.duration = this.duration.plus(duration);
    }

    @SuppressWarnings("unused")
    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unused")
    public long getMillis() {
        return getDuration().toMillis();
    }

    @SuppressWarnings("unused")
    public void millis(long millis) {
        this.duration = duration.plusMillis(millis);
    }

    @SuppressWarnings("unused")
    public void setMillis(long millis) {
        this.duration = Duration.ofMillis(millis);
    }

    /**
     * Truncates to whole seconds. Math.toIntExact throws ArithmeticException once the count passes
     * the int range, which in seconds is about 68 years.
     */
    @SuppressWarnings("unused")
    public int getSeconds() {
        return Math.toIntExact(getDuration().toSeconds());
    }

    /**
     * Adds to the value like the other bare-name methods. For example, a fresh instance given
     * seconds(90) and then minutes(1) holds 2m 30s.
     */
    @SuppressWarnings("unused")
    public void seconds(int seconds) {
        this.duration = duration.plusSeconds(seconds);
    }

    /**
     * Replaces the whole value and throws away any minutes or hours added before.
     */
    @SuppressWarnings("unused")
    public void setSeconds(int seconds) {
        this.duration = Duration.ofSeconds(seconds);
    }

    @SuppressWarnings("unused")
    public int getMinutes() {
        return Math.toIntExact(getDuration().toMinutes());
    }

    @SuppressWarnings("unused")
    public void minutes(int minutes) {
        this.duration = duration.plusMinutes(minutes);
    }

    @SuppressWarnings("unused")
    public void setMinutes(int minutes) {
        this.duration = Duration.ofMinutes(minutes);
    }

    @SuppressWarnings("unused")
    public int getHours() {
        return Math.toIntExact(getDuration().toHours());
    }

    @SuppressWarnings("unused")
    public void hours(int hours) {
        this.duration = duration.plusHours(hours);
    }

    @SuppressWarnings("unused")
    public void setHours(int hours) {
        this.duration = Duration.ofHours(hours);
    }

    @SuppressWarnings("unused")
    public int getDays() {
        return Math.toIntExact(getDuration().toDays());
    }

    @SuppressWarnings("unused")
    public void days(int days) {
        this.duration = duration.plusDays(days);
    }

    @SuppressWarnings("unused")
    private void setDays(int days) {
        this.duration = Duration.ofDays(days);
    }

    @SuppressWarnings("unused")
    public void since(Date date) {
        since(date.getTime());
    }

    /**
     * Overwrites the value with the milliseconds from timeStamp to now. A timeStamp in the future
     * gives a negative duration.
     */
    @SuppressWarnings("unused")
    public void since(long timeStamp) {
        long millisPassed = System.currentTimeMillis() - timeStamp;
        this.duration = Duration.ofMillis(millisPassed);
    }

    @SuppressWarnings("unused")
    public void until(Date date) {
        until(date.getTime());
    }

    /**
     * Overwrites the value with the milliseconds from now until timeStamp. For example, a stamp
     * 90,000 ms ahead gives 1m 30s, and a past stamp gives a negative duration.
     */
    @SuppressWarnings("unused")
    public void until(long timeStamp) {
        long millisUntil = timeStamp - System.currentTimeMillis();
        this.duration = Duration.ofMillis(millisUntil);
    }

    /**
     * Splits the value into whole days plus hour, minute and second parts, leaves out the parts
     * that are zero, and joins the rest with spaces. For example, 90061 seconds gives 1d 1h 1m 1s,
     * and 3600 seconds gives just 1h. Milliseconds below a whole second never appear.
     */
    @SuppressWarnings("unused")
    public String getDisplayString() {

        int days = (int) duration.toDays();
        int hours = duration.toHoursPart();
        int minutes = duration.toMinutesPart();
        int seconds = duration.toSecondsPart();

        // Only an all-zero breakdown takes this branch, so a sub-second value such as 500 ms also
        // prints as 0d 0h 0m 0s.
        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
            return "0d 0h 0m 0s";
        }

        // A part that is not positive becomes an empty string, and the blank filter below removes
        // it before joining, so no extra spaces appear.
        String daysString     = (days    > 0) ? days  + "d" : "";
        String hoursString    = (hours   > 0) ? hours + "h" : "";
        String minutesString  = (minutes > 0) ? minutes + "m" : "";
        String secondsString  = (seconds > 0) ? seconds + "s" : "";

        return Stream.of(daysString, hoursString, minutesString, secondsString)
                .filter(Predicate.not(String::isBlank))
                .collect(Collectors.joining(" "));
    }

    /**
     * Orders by the wrapped Duration, so the shorter value sorts first. This matches equals, which
     * also compares only the Duration.
     */
    @Override
    public int compareTo(APIDurationDto o) {
        return duration.compareTo(o.duration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a base instance, even
        // when both hold the same Duration.
        if (o == null || getClass() != o.getClass()) return false;
        APIDurationDto that = (APIDurationDto) o;
        return Objects.equals(duration, that.duration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(duration);
    }

    @SuppressWarnings("unused")
    @Override
    public String toString() {
        return getDisplayString();
    }
}
