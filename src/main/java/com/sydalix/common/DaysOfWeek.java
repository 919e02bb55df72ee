/*
 * Immutable set of selected weekdays stored as seven flags, Monday to Sunday. getBinaryArray fixes
 * the index order, Monday = 0 through Sunday = 6. Counting and integer encoding go through that
 * array, and fromInt reads the same indices back, so the two must stay in step. The record also
 * lists the selected days, checks today's date, and offers factories for all or no days.
 */
package com.sydalix.common;

import com.sydalix.common.util.BinaryUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public record DaysOfWeek(boolean monday, boolean tuesday,boolean wednesday, boolean thursday, boolean friday,
                      boolean saturday, boolean sunday) {


    /**
     * True only when all seven flags are set; noDaySelected below is true only when none are.
     */
    public boolean everyDaySelected(){
        return getSelectedDaysCount() == 7;
    }
    public boolean noDaySelected(){
        return getSelectedDaysCount() == 0;
    }

    /**
     * Counts the true entries of the boxed array. For example, Monday and Friday alone give 2.
     */
    public int getSelectedDaysCount(){
        return (int) Arrays.stream(getBinaryArray()).filter(Boolean.TRUE::equals).count();
    }

    /**
     * Returns a new mutable list in Monday-first order with capacity for all seven days. It is
     * empty when no day is selected.
     */
    public List<DayOfWeek> getDays(){
        List<DayOfWeek> daysOfWeek = new ArrayList<>(7);
        if(monday) daysOfWeek.add(DayOfWeek.MONDAY);
        if(tuesday) daysOfWeek.add(DayOfWeek.TUESDAY);
        if(wednesday) daysOfWeek.add(DayOfWeek.WEDNESDAY);
        if(thursday) daysOfWeek.add(DayOfWeek.THURSDAY);
        if(friday) daysOfWeek.add(DayOfWeek.FRIDAY);
        if(saturday) daysOfWeek.add(DayOfWeek.SATURDAY);
        if(sunday) daysOfWeek.add(DayOfWeek.SUNDAY);
        return daysOfWeek;
    }

    /**
     * Encodes the flags through BinaryUtils in getBinaryArray order. The resulting integer
     * therefore depends on that index order.
     */
    public Integer toInteger(){
        var binaryArray = getBinaryArray();
        return BinaryUtils.convertBinaryBooleanArrayToInteger(binaryArray);
    }

    /**
     * Uses LocalDate.now(), so "today" follows the system default time zone. The switch covers
     * every DayOfWeek constant, so it needs no default branch.
     */
    public boolean isToday(){
        var day = LocalDate.now();
        return switch (day.getDayOfWeek()){
            case MONDAY -> monday;
            case TUESDAY -> tuesday;
            case WEDNESDAY -> wednesday;
            case THURSDAY -> thursday;
            case FRIDAY -> friday;
            case SATURDAY -> saturday;
            case SUNDAY -> sunday;
        };
    }

    /**
     * Boxed Booleans are used so the stream in getSelectedDaysCount can filter with
     * Boolean.TRUE::equals.
     */
    private Boolean[] getBinaryArray(){
        return new Boolean[]{
                monday,tuesday,wednesday,thursday,friday,saturday,sunday
        };
    }

    /**
     * Requests exactly seven flags and maps index 0 to Monday through index 6 to Sunday, matching
     * getBinaryArray.
     */
    public static DaysOfWeek fromInt(Integer value){
        var binaryArray = BinaryUtils.convertIntegerToBinaryBooleanArray(value,7);
        return new DaysOfWeek(
                binaryArray[0],
                binaryArray[1],
                binaryArray[2],
                binaryArray[3],
                binaryArray[4],
                binaryArray[5],
                binaryArray[6]
        );
    }

    public static DaysOfWeek getAllDays(){
        return new DaysOfWeek(
                true,
                true,
                true,
                true,
                true,
                true,
                true
        );
    }

    public static DaysOfWeek getNoDays(){
        return new DaysOfWeek(
                false,
                false,
                false,
                false,
                false,
                false,
                false
        );
    }

}
