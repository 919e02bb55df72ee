package com.sydalix.common.util;

import com.sydalix.common.ApplicationConstants;

import java.time.Duration;
import java.util.Date;

/**
 * Time math on epoch milliseconds, with Date overloads that pass through getTime(). Every "now" is
 * System.currentTimeMillis(), read again on each call.
 */
public class DateUtils {

  /**
   * Calculates how long ago the given date (time) was.
   *
   * <p>This implementation calculates the difference in time between the provided date, and the current JVM time.
   *
   * @param time a date in the past
   * @return the offset between the current time, and the provided date
   */
  public static Duration durationSince(Date time) {
    // A null date throws NullPointerException here and in every Date overload below.
    return durationSince(time.getTime());
  }

  /**
   * Calculates how long ago the given date (time) was.
   *
   * <p>This implementation calculates the difference in time between the provided date, and the current JVM time.
   *
   * @param time a date in the past
   * @return the offset between the current time, and the provided date
   */
  public static Duration durationSince(long time) {
    // Negative when the time lies in the future, since millisSince is not made absolute.
    return Duration.ofMillis(millisSince(time));
  }

  /**
   * Calculates the number of milliseconds that have elapsed since the provided date (time). If the date is within the
   * future, this will return a negative number.
   *
   * <p>This implementation calculates the difference in milliseconds between the provided date, and the current JVM
   * time.
   *
   * @param time a date in the past
   * @return the number of milliseconds that have elapsed since the provided date
   */
  public static long millisSince(Date time) {
    return millisSince(time.getTime());
  }

  /**
   * Calculates the number of milliseconds that have elapsed since the provided date (time) date. If the date is within
   * the future, this will return a negative number.
   *
   * <p>This implementation calculates the difference in milliseconds between the provided date, and the current JVM
   * time.
   *
   * @param time a date in the past
   * @return the number of milliseconds that have elapsed since the provided date
   */
  public static long millisSince(long time) {
    // Equal to now minus time, so a past time gives a positive value.
    return millisBetween(time, System.currentTimeMillis());
  }

  /**
   * Calculates the number of seconds that have elapsed since the provided date (time). If the date is within the
   * future, this will return a negative number.
   *
   * <p>This implementation uses {@link #secondsBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of seconds that have elapsed since the provided date
   */
  public static int secondsSince(Date time) {
    return secondsSince(time.getTime());
  }

  /**
   * Calculates the number of seconds that have elapsed since the provided date (time). If the date is within the
   * future, this will return a negative number.
   *
   * <p>This implementation uses {@link #secondsBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of seconds that have elapsed since the provided date
   */
  public static int secondsSince(long time) {
    // Division truncates toward zero, so 1999 ms gives 1 second and -1999 ms gives -1.
    return secondsBetween(time, System.currentTimeMillis());
  }

  /**
   * Calculates the number of minutes that have elapsed since the provided date (time). If the date is within the
   * future, this will return a negative number.
   *
   * <p>This implementation uses {@link #minutesBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of minutes that have elapsed since the provided date
   */
  public static int minutesSince(Date time) {
    return minutesSince(time.getTime());
  }

  /**
   * Calculates the number of minutes that have elapsed since the provided date (time). If the date is within the
   * future, this will return a negative number.
   *
   * <p>This implementation uses {@link #minutesBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of minutes that have elapsed since the provided date
   */
  public static int minutesSince(long time) {
    // Truncates like secondsSince, so 119999 ms gives 1 minute.
    return minutesBetween(time, System.currentTimeMillis());
  }

  /**
   * Calculates the number of hours that have elapsed since the provided date (time). If the date is within the future,
   * this will return a negative number.
   *
   * <p>This implementation uses {@link #hoursBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of hours that have elapsed since the provided date
   */
  public static int hoursSince(Date time) {
    return hoursSince(time.getTime());
  }

  /**
   * Calculates the number of hours that have elapsed since the provided date (time). If the date is within the future,
   * this will return a negative number.
   *
   * <p>This implementation uses {@link #hoursBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of hours that have elapsed since the provided date
   */
  public static int hoursSince(long time) {
    // Truncates to whole hours; 3599999 ms gives 0.
    return hoursBetween(time, System.currentTimeMillis());
  }

  /**
   * Calculates the number of days that have elapsed since the provided date (time). If the date is within the future,
   * this will return a negative number.
   *
   * <p>This implementation uses {@link #daysBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of days that have elapsed since the provided date
   */
  public static int daysSince(Date time) {
    return daysSince(time.getTime());
  }

  /**
   * Calculates the number of days that have elapsed since the provided date (time). If the date is within the future,
   * this will return a negative number.
   *
   * <p>This implementation uses {@link #daysBetween(long, long)}.
   *
   * @param time a date in the past
   * @return the number of days that have elapsed since the provided date
   */
  public static int daysSince(long time) {
    // Counts fixed 24-hour blocks of 86400000 ms, not calendar days, so time zones and daylight
    // saving have no effect.
    return daysBetween(time, System.currentTimeMillis());
  }

  /**
   * Calculates how long until the given date (time).
   *
   * <p>This implementation calculates the difference in time between the provided date, and the current JVM time.
   *
   * @param time a date in the future
   * @return the offset between the current time, and the provided date
   */
  public static Duration durationUntil(Date time) {
    return durationUntil(time.getTime());
  }

  /**
   * Calculates how long until the given date (time).
   *
   * <p>This implementation calculates the difference in time between the provided date, and the current JVM time.
   *
   * @param time a date in the future
   * @return the offset between the current time, and the provided date
   */
  public static Duration durationUntil(long time) {
    // Negative when the time has already passed.
    return Duration.ofMillis(millisUntil(time));
  }

  /**
   * Calculates the number of milliseconds that will remain until the provided date (time). If the date is within the
   * past, the difference will return a negative number.
   *
   * <p>This implementation calculates the difference in milliseconds between the current JVM time, and the provided
   * date (time).
   *
   * @param time a date in the future
   * @return the number of milliseconds that will remain until the provided date
   */
  public static long millisUntil(Date time) {
    return millisUntil(time.getTime());
  }

  /**
   * Calculates the number of milliseconds that will remain until the provided date (time). If the date is within the
   * past, the difference will return a negative number.
   *
   * <p>This implementation calculates the difference in milliseconds between the current JVM time, and the provided
   * date (time).
   *
   * @param time a date in the future
   * @return the number of milliseconds that will remain until the provided date
   */
  public static long millisUntil(long time) {
    // The arguments are the reverse of millisSince, which flips the sign: time minus now.
    return millisBetween(System.currentTimeMillis(), time);
  }

  /**
   * Calculates the number of seconds that will remain until the provided date (time). If the date is within the past,
   * the difference will return a negative number.
   *
   * <p>This implementation uses {@link #secondsBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of seconds that will remain until the provided date
   */
  public static int secondsUntil(Date time) {
    return secondsUntil(time.getTime());
  }

  /**
   * Calculates the number of seconds that will remain until the provided date (time). If the date is within the past,
   * the difference will return a negative number.
   *
   * <p>This implementation uses {@link #secondsBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of seconds that will remain until the provided date
   */
  public static int secondsUntil(long time) {
    // Truncates toward zero, so a time 500 ms away gives 0 seconds.
    return secondsBetween(System.currentTimeMillis(), time);
  }

  /**
   * Calculates the number of minutes that will remain until the provided date (time). If the date is within the past,
   * the difference will return a negative number.
   *
   * <p>This implementation uses {@link #minutesBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of minutes that will remain until the provided date
   */
  public static int minutesUntil(Date time) {
    return minutesUntil(time.getTime());
  }

  /**
   * Calculates the number of minutes that will remain until the provided date (time). If the date is within the past,
   * the difference will return a negative number.
   *
   * <p>This implementation uses {@link #minutesBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of minutes that will remain until the provided date
   */
  public static int minutesUntil(long time) {
    // Sign follows millisUntil; a past time gives a negative or zero count.
    return minutesBetween(System.currentTimeMillis(), time);
  }

  /**
   * Calculates the number of hours that will remain until the provided date (time). If the date is within the past, the
   * difference will return a negative number.
   *
   * <p>This implementation uses {@link #hoursBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of hours that will remain until the provided date
   */
  public static int hoursUntil(Date time) {
    return hoursUntil(time.getTime());
  }

  /**
   * Calculates the number of hours that will remain until the provided date (time). If the date is within the past, the
   * difference will return a negative number.
   *
   * <p>This implementation uses {@link #hoursBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of hours that will remain until the provided date
   */
  public static int hoursUntil(long time) {
    // Whole hours only; anything under an hour away gives 0.
    return hoursBetween(System.currentTimeMillis(), time);
  }

  /**
   * Calculates the number of days that will remain until the provided date (time). If the date is within the past, the
   * difference will return a negative number.
   *
   * <p>This implementation uses {@link #daysBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of days that will remain until the provided date
   */
  public static int daysUntil(Date time) {
    return daysUntil(time.getTime());
  }

  /**
   * Calculates the number of days that will remain until the provided date (time). If the date is within the past, the
   * difference will return a negative number.
   *
   * <p>This implementation uses {@link #daysBetween(long, long)}.
   *
   * @param time a date in the future
   * @return the number of days that will remain until the provided date
   */
  public static int daysUntil(long time) {
    // Fixed 86400000 ms days, truncated toward zero.
    return daysBetween(System.currentTimeMillis(), time);
  }

  /**
   * Calculates how long between the current JVM time, and the provided time.
   *
   * <p>This implementation calculates the difference in time between the provided date, and the current JVM time.
   *
   * @param time a date in the future or the past
   * @return the offset between the current time, and the provided date
   */
  public static Duration durationDifference(Date time) {
    return durationDifference(time.getTime());
  }

  /**
   * Calculates how long between the current JVM time, and the provided time.
   *
   * <p>This implementation calculates the difference in time between the provided date, and the current JVM time.
   *
   * @param time a date in the future or the past
   * @return the offset between the current time, and the provided date
   */
  public static Duration durationDifference(long time) {
    // Never negative, because millisDifference takes the absolute value.
    return Duration.ofMillis(millisDifference(time));
  }

  /**
   * Calculates the number of milliseconds difference between the current JVM time, and the provided date. The
   * difference is never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation calculates the difference in milliseconds between the provided date, and the current JVM
   * time.
   *
   * @param time a date in the future or the past
   * @return the number of milliseconds that will remain until (or have elapsed since) the provided date
   */
  public static long millisDifference(Date time) {
    return millisDifference(time.getTime());
  }

  /**
   * Calculates the number of milliseconds difference between the current JVM time, and the provided date. The
   * difference is never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation calculates the difference in milliseconds between the provided date, and the current JVM
   * time.
   *
   * @param time a date in the future or the past
   * @return the number of milliseconds that will remain until (or have elapsed since) the provided date
   */
  public static long millisDifference(long time) {
    // Math.abs of Long.MIN_VALUE stays negative, but a real epoch value against the current time
    // will not reach that.
    return Math.abs(time - System.currentTimeMillis());
  }

  /**
   * Calculates the number of seconds difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to seconds.
   *
   * @param time a date in the future or the past
   * @return the number of seconds that will remain until (or have elapsed since) the provided date
   */
  public static int secondsDifference(Date time) {
    return secondsDifference(time.getTime());
  }

  /**
   * Calculates the number of seconds difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to seconds.
   *
   * @param time a date in the future or the past
   * @return the number of seconds that will remain until (or have elapsed since) the provided date
   */
  public static int secondsDifference(long time) {
    // Cast to int after division; the absolute milliseconds over 1000 overflow int past about 68
    // years.
    return (int) (millisDifference(time) / ApplicationConstants.MILLISECONDS_IN_SECOND);
  }

  /**
   * Calculates the number of minutes difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to minutes.
   *
   * @param time a date in the future or the past
   * @return the number of minutes that will remain until (or have elapsed since) the provided date
   */
  public static int minutesDifference(Date time) {
    return minutesDifference(time.getTime());
  }

  /**
   * Calculates the number of minutes difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to minutes.
   *
   * @param time a date in the future or the past
   * @return the number of minutes that will remain until (or have elapsed since) the provided date
   */
  public static int minutesDifference(long time) {
    // 60000 ms per minute, truncated, e.g. 150000 ms gives 2.
    return (int) (millisDifference(time) / ApplicationConstants.MILLISECONDS_IN_MINUTE);
  }

  /**
   * Calculates the number of hours difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to hours.
   *
   * @param time a date in the future or the past
   * @return the number of hours that will remain until (or have elapsed since) the provided date
   */
  public static int hoursDifference(Date time) {
    return hoursDifference(time.getTime());
  }

  /**
   * Calculates the number of hours difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to hours.
   *
   * @param time a date in the future or the past
   * @return the number of hours that will remain until (or have elapsed since) the provided date
   */
  public static int hoursDifference(long time) {
    // 3600000 ms per hour, truncated, e.g. 7199999 ms gives 1.
    return (int) (millisDifference(time) / ApplicationConstants.MILLISECONDS_IN_HOUR);
  }

  /**
   * Calculates the number of days difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to days.
   *
   * @param time a date in the future or the past
   * @return the number of days that will remain until (or have elapsed since) the provided date
   */
  public static int daysDifference(Date time) {
    return daysDifference(time.getTime());
  }

  /**
   * Calculates the number of days difference between the current JVM time, and the provided date. The difference is
   * never negative, whether the date is in the past or in the future.
   *
   * <p>This implementation uses {@link #millisDifference(long)} and converts the result to days.
   *
   * @param time a date in the future or the past
   * @return the number of days that will remain until (or have elapsed since) the provided date
   */
  public static int daysDifference(long time) {
    // 86400000 ms per day, truncated, e.g. 129600000 ms (1.5 days) gives 1.
    return (int) (millisDifference(time) / ApplicationConstants.MILLISECONDS_IN_DAY);
  }

  /**
   * Calculates the time which is the duration provided away from the current JVM time. Effectively, this adds the
   * provided duration to the current JVM time and returns that time.
   *
   * @param offset the duration to append to the current time
   * @return the time offset after the provided duration
   */
  public static Date futureDurationOffset(Duration offset) {
    // Duration.toMillis throws ArithmeticException if the duration does not fit in a long of
    // milliseconds.
    return futureMillisOffset(offset.toMillis());
  }

  /**
   * Calculates the time which is the duration provided away from the provided date. Effectively, this adds the provided
   * duration to the provided date and returns that new date.
   *
   * @param time   a date
   * @param offset the duration to append to the provided time
   * @return the time offset after the provided duration
   */
  public static Date futureDurationOffset(Date time, Duration offset) {
    // A negative duration gives a date before the one passed in.
    return futureMillisOffset(time, offset.toMillis());
  }

  /**
   * Calculates the time which is the provided milliseconds away from the current JVM time. Effectively, this adds the
   * provided milliseconds to the current JVM time and returns that time.
   *
   * @param offset the milliseconds to append to the current time
   * @return the time offset after the provided milliseconds
   */
  public static Date futureMillisOffset(long offset) {
    // Uses a new Date for now, so repeated calls drift with the clock.
    return futureMillisOffset(new Date(), offset);
  }

  /**
   * Calculates the time which is the provided milliseconds away from the provided date. Effectively, this adds the
   * provided milliseconds to the provided date and returns that new date.
   *
   * @param time   a date
   * @param offset the milliseconds to append to the provide date
   * @return the time offset after the provided milliseconds
   */
  public static Date futureMillisOffset(Date time, long offset) {
    // Returns a new Date and leaves the passed-in date unchanged.
    return new Date(time.getTime() + offset);
  }

  /**
   * Calculates the time which is the provided seconds away from the current JVM time. Effectively, this adds the
   * provided seconds to the current JVM time and returns that time.
   *
   * @param seconds the seconds to append to the current time
   * @return the time offset after the provided seconds
   */
  public static Date futureSecondsOffset(int seconds) {
    return futureSecondsOffset(new Date(), seconds);
  }

  /**
   * Calculates the time which is the provided seconds away from the provided date. Effectively, this adds the provided
   * seconds to the provided date and returns that new date.
   *
   * @param time a date
   * @param seconds the seconds to append to the provided date
   * @return the time offset after the provided seconds
   */
  public static Date futureSecondsOffset(Date time, int seconds) {
    // The long constant widens before the multiply, so large second counts do not overflow int.
    return futureMillisOffset(time, seconds * ApplicationConstants.MILLISECONDS_IN_SECOND);
  }

  /**
   * Calculates the time which is the provided minutes away from the current JVM time. Effectively, this adds the
   * provided minutes to the current JVM time and returns that time.
   *
   * @param minutes the minutes to append to the current time
   * @return the time offset after the provided minutes
   */
  public static Date futureMinutesOffset(int minutes) {
    return futureMinutesOffset(new Date(), minutes);
  }

  /**
   * Calculates the time which is the provided minutes away from the provided date. Effectively, this adds the provided
   * minutes to the provided date and returns that new date.
   *
   * @param time a date
   * @param minutes the minutes to append to the provided date
   * @return the time offset after the provided minutes
   */
  public static Date futureMinutesOffset(Date time, int minutes) {
    // The long constant keeps the product in long; 10 minutes gives 600000 ms.
    return futureMillisOffset(time, minutes * ApplicationConstants.MILLISECONDS_IN_MINUTE);
  }

  /**
   * Calculates the time which is the provided hours away from the current JVM time. Effectively, this adds the provided
   * hours to the current JVM time and returns that time.
   *
   * @param hours the hours to append to the current time
   * @return the time offset after the provided hours
   */
  public static Date futureHoursOffset(int hours) {
    return futureHoursOffset(new Date(), hours);
  }

  /**
   * Calculates the time which is the provided hours away from the provided date. Effectively, this adds the provided
   * hours to the provided date and returns that new date.
   *
   * @param time a date
   * @param hours the hours to append to the provided date
   * @return the time offset after the provided hours
   */
  public static Date futureHoursOffset(Date time, int hours) {
    // The long constant keeps the product in long; 2 hours gives 7200000 ms.
    return futureMillisOffset(time, hours * ApplicationConstants.MILLISECONDS_IN_HOUR);
  }

  /**
   * Calculates the time which is the provided days away from the current JVM time. Effectively, this adds the provided
   * days to the current JVM time and returns that time.
   *
   * @param days the days to append to the current time
   * @return the time offset after the provided days
   */
  public static Date futureDaysOffset(int days) {
    return futureDaysOffset(new Date(), days);
  }

  /**
   * Calculates the time which is the provided days away from the provided date. Effectively, this adds the provided days
   * to the provided date and returns that new date.
   *
   * @param time a date
   * @param days the days to append to the provided date
   * @return the time offset after the provided days
   */
  public static Date futureDaysOffset(Date time, int days) {
    // The long constant keeps the product in long; an int of 30 days gives 2592000000 ms, which
    // would overflow int.
    return futureMillisOffset(time, days * ApplicationConstants.MILLISECONDS_IN_DAY);
  }

  /**
   * Checks if the provided date is in the future. This takes into account the current time of the JVM.
   *
   * @param date the future date
   * @return {@code true} if in the future, and {@code false}  if not
   */
  public static boolean isInFuture(Date date) {
    return isInFuture(date.getTime());
  }

  /**
   * Checks if the provided millis value is in the future. This takes into account the current time of the JVM.
   *
   * @param millis the future date/time
   * @return {@code true} if in the future, and {@code false}  if not
   */
  public static boolean isInFuture(long millis) {
    // Strictly greater, so a time equal to now is neither future nor past.
    return millis > System.currentTimeMillis();
  }

  /**
   * Checks if the provided date is in the past. This takes into account the current time of the JVM.
   *
   * @param date the past date
   * @return {@code true} if in the past, and {@code false}  if not
   */
  public static boolean isInPast(Date date) {
    return isInPast(date.getTime());
  }

  /**
   * Checks if the provided millis value is in the past. This takes into account the current time of the JVM.
   *
   * @param millis the past date/time
   * @return {@code true} if in the past, and {@code false}  if not
   */
  public static boolean isInPast(long millis) {
    // Strictly less; see isInFuture for the equal case.
    return millis < System.currentTimeMillis();
  }

  /**
   * Calculates how many milliseconds exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of milliseconds from the start to the end
   */
  public static long millisBetween(Date start, Date end) {
    return millisBetween(start.getTime(), end.getTime());
  }

  /**
   * Calculates how many milliseconds exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of milliseconds from the start to the end
   */
  public static long millisBetween(long start, long end) {
    // Negative when end comes before start, and neither value is made absolute.
    return end - start;
  }

  /**
   * Calculates how many seconds exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of seconds from the start to the end
   */
  public static int secondsBetween(Date start, Date end) {
    return secondsBetween(start.getTime(), end.getTime());
  }

  /**
   * Calculates how many seconds exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of seconds from the start to the end
   */
  public static int secondsBetween(long start, long end) {
    // Long division then int cast; truncates toward zero, e.g. -1500 ms gives -1.
    return (int) (millisBetween(start, end) / ApplicationConstants.MILLISECONDS_IN_SECOND);
  }

  /**
   * Calculates how many minutes exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of minutes from the start to the end
   */
  public static int minutesBetween(Date start, Date end) {
    return minutesBetween(start.getTime(), end.getTime());
  }

  /**
   * Calculates how many minutes exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of minutes from the start to the end
   */
  public static int minutesBetween(long start, long end) {
    // Same truncation at 60000 ms per minute.
    return (int) (millisBetween(start, end) / ApplicationConstants.MILLISECONDS_IN_MINUTE);
  }

  /**
   * Calculates how many hours exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of hours from the start to the end
   */
  public static int hoursBetween(Date start, Date end) {
    return hoursBetween(start.getTime(), end.getTime());
  }

  /**
   * Calculates how many hours exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of hours from the start to the end
   */
  public static int hoursBetween(long start, long end) {
    // Same truncation at 3600000 ms per hour.
    return (int) (millisBetween(start, end) / ApplicationConstants.MILLISECONDS_IN_HOUR);
  }

  /**
   * Calculates how many days exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of days from the start to the end
   */
  public static int daysBetween(Date start, Date end) {
    return daysBetween(start.getTime(), end.getTime());
  }

  /**
   * Calculates how many days exist between two times. The result is negative if the end is before the start.
   *
   * @param start the start time
   * @param end the end time
   * @return the number of days from the start to the end
   */
  public static int daysBetween(long start, long end) {
    // Same truncation at 86400000 ms per day.
    return (int) (millisBetween(start, end) / ApplicationConstants.MILLISECONDS_IN_DAY);
  }

  /**
   * Only static members, so no instances are made.
   */
  private DateUtils() {
  }
}
