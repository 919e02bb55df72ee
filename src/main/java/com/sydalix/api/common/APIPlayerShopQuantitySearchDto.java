/*
 * Holds a shop item id with either a date or a duration, set from a Groovy closure through short
 * aliases that forward to the setters. The duration alias runs a nested closure against a new
 * APIDurationDto and keeps the duration it yields.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.time.Duration;
import java.util.Date;

/**
 * Mutable search that a Groovy closure fills in: the shop item, and either a date to count from or
 * a duration back from now.
 */
public class APIPlayerShopQuantitySearchDto {
    private int shopItemId;
    /**
     * The date and the duration are stored independently; setting one does not clear the other.
     */
    private Date date;
    private Duration duration;

    public int getShopItemId() {
        return shopItemId;
    }

    @SuppressWarnings("unused")
    public void setShopItemId(int shopItemId) {
        this.shopItemId = shopItemId;
    }

    @SuppressWarnings("unused")
    public void shopItemId(int shopItemId) {
        setShopItemId(shopItemId);
    }

    public Date getDate() {
        return date;
    }

    @SuppressWarnings("unused")
    public void setDate(Date date) {
        this.date = date;
    }

    @SuppressWarnings("unused")
    public void date(Date date) {
        setDate(date);
    }

    public Duration getDuration() {
        return duration;
    }

    @SuppressWarnings("unused")
    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unused")
    public void duration(@DelegatesTo(APIDurationDto.class) Closure<?> closure) {
        APIDurationDto dto = new APIDurationDto();
        closure.setDelegate(dto);
        // Delegate first, so names in the nested closure resolve on the APIDurationDto before the
        // outer script.
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        setDuration(dto.getDuration());
    }
}
