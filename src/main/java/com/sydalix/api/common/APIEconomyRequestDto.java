/*
 * Closure delegate for a single-account money operation, where the amount and reason methods set
 * the fields and the getters read them back.
 */
package com.sydalix.api.common;

public class APIEconomyRequestDto {
    private double amount;
    private String reason;

    public double getAmount() {
        return amount;
    }

    @SuppressWarnings("unused")
    public void amount(double amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    @SuppressWarnings("unused")
    public void reason(String reason) {
        this.reason = reason;
    }
}
