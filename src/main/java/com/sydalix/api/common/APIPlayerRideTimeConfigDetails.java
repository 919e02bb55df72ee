/*
 * Holds a start and an end date that a Groovy closure sets through short alias methods, each
 * forwarding to its setter. A date stays null when the closure never sets it.
 */
package com.sydalix.api.common;

import java.util.Date;

/**
 * Mutable time range that a Groovy closure fills in for APIPlayerRideTimeDto.getTotal.
 */
public class APIPlayerRideTimeConfigDetails {
    private Date startTime;
    private Date endTime;

    public Date getStartTime() {
        return startTime;
    }

    @SuppressWarnings("unused")
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @SuppressWarnings("unused")
    public void startTime(Date startTime) {
        setStartTime(startTime);
    }

    public Date getEndTime() {
        return endTime;
    }

    @SuppressWarnings("unused")
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @SuppressWarnings("unused")
    public void endTime(Date endTime) {
        setEndTime(endTime);
    }
}
