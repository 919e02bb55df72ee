/*
 * An ECEvent carrying a player and a balance figure; its protected constructor lets only this
 * package and subclasses create one.
 */
package com.sydalix.core.economy;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.player.ECPlayer;

public class EconomyBalanceChangeEvent extends ECEvent {

    private final ECPlayer player;
    private final double balance;

    protected EconomyBalanceChangeEvent(ECPlayer player, double balance) {
        this.player = player;
        this.balance = balance;
    }

    public ECPlayer getPlayer() {
        return this.player;
    }

    public double getBalance() {
        return this.balance;
    }
}
