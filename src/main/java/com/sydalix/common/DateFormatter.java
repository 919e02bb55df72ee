package com.sydalix.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers around SimpleDateFormat, using the default locale and time zone.
 */
public class DateFormatter {

    private DateFormatter() { /*utility class cannot be instantiated*/ }

    /**
     * Format a date to given format
     *
     * @param date   to format
     * @param format to format to
     * @return a formatted date
     */
    public static String formatDate(Date date, String format) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe, which
        // makes these methods usable from any thread.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Format to full date format without time
     *
     * @param date to format
     * @return a formatted date
     */
    public static String formatDateFull(Date date) {
        // For example: "Mon Jan 6 2025". Day and month names depend on the default locale.
        return formatDate(date, "E MMM d yyyy");
    }

    /**
     * Format to full date format with time
     *
     * @param date to format
     * @return a formatted date
     */
    public static String formatDateFullWithTime(Date date) {
        // Uses a 24-hour clock, for example "Mon Jan 6 2025 14:05".
        return formatDate(date, "E MMM d yyyy HH:mm");
    }

    /**
     * Format to just get three letter day
     *
     * @param date to format
     * @return a formatted date
     */
    public static String formatDateThreeLetterDay(Date date) {
        return formatDate(date, "E");
    }

    /**
     * Format to just get date month year
     *
     * @param date to format
     * @return a formatted date
     */
    public static String formatDateDateMonthYear(Date date) {
        // For example: "06-Jan-2025".
        return formatDate(date, "dd-MMM-yyyy");
    }

    /**
     * Format to just get hours, minutes, seconds
     *
     * @param date to format
     * @return a formatted date
     */
    public static String formatDateHoursMinutesSeconds(Date date) {
        return formatDate(date, "HH:mm:ss");
    }

    /**
     * Format date in ISO 8601
     *
     * @param date to format
     * @return a formatted date
     */
    public static String formatDateISO8601(Date date) {
        // Only the date part of ISO 8601, with no time or offset.
        return formatDate(date,"yyyy-MM-dd");
    }

}
