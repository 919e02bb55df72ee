package com.sydalix.core.horse.age;

import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.EQHorse;

import java.util.Date;

public class HorseAgeSessionImpl implements HorseAgeSession {

    /**
     * Number of real-time days that make up one in-game month.
     */
    private static final double REAL_TIME_MONTH_DURATION = 2.5;

    @Override
    public double calculateAgeYears(EQHorse horse) {
        int months = calculateAgeMonths(horse);
        // Derived from whole months, so 17 months gives 1.4166..., never a value between month
        // boundaries.
        return months / 12.0;
    }

    @Override
    public int calculateAgeMonths(EQHorse horse) {
        Date birthTime = horse.getBirthTime();
        return determineAgeMonthsFromBirthTime(birthTime);
    }

    @Override
    public int determineAgeMonthsFromBirthTime(Date birthTime) {
        int realTimeDays = DateUtils.daysSince(birthTime);
        // Truncates toward zero: 6 real days is 2.4 months, reported as 2.
        return (int) (realTimeDays / REAL_TIME_MONTH_DURATION);
    }

    @Override
    public Date determineBirthTimeFromAgeInMonths(int ageMonths) {
        // Rounds the day count up to whole days, so odd month counts gain half a day: 3 months
        // gives 8 days, not 7.5, which still reads back as 3 months.
        double realTimeDays = Math.ceil(ageMonths * REAL_TIME_MONTH_DURATION);
        // One day is 86,400,000 ms; 7 days gives 604,800,000 ms back from now.
        long millis = (long) (ApplicationConstants.MILLISECONDS_IN_DAY * realTimeDays);
        return DateUtils.futureMillisOffset(-(millis));
    }

    @Override
    public String getHorseAgeString(EQHorse horse) {
        int ageMonths = calculateAgeMonths(horse);
        return formatAgeInMonths(ageMonths);
    }

    @Override
    public String formatAgeInMonths(int ageMonths) {
        // With floorDiv a negative month count gives negative years while % keeps the sign of the
        // dividend, so -1 formats as "-1y -1m".
        int years = Math.floorDiv(ageMonths, 12);
        int months = ageMonths % 12;
        return String.format("%sy %sm", years, months);
    }

}
