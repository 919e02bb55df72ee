/*
 * Closure delegate for a transfer request that names the other player, an amount and a reason. The
 * bare-name methods set the fields, and the getters read them back.
 */
package com.sydalix.api.common;

public class APIEconomyTransferRequestDto {
    /**
     * Stays null unless the closure calls player.
     */
    private APIPlayerDto player;
    private double amount;
    private String reason;

    public APIPlayerDto getPlayer() {
        return player;
    }

    @SuppressWarnings("unused")
    public void player(APIPlayerDto player) {
        this.player = player;
    }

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
