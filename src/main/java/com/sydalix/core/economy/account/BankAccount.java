package com.sydalix.core.economy.account;

import com.sydalix.common.BankAccountType;

/**
 * One row of the BANK_ACCOUNT table. The setters change only this object; the session writes the
 * database first and then calls them.
 */
public class BankAccount {

    /**
     * Mutable so the generated key can be written back after the insert.
     */
    private int id;

    private String name;

    /**
     * The type is the only field fixed at construction; the others are set again after database
     * writes.
     */
    private final BankAccountType bankAccountType;

    private int playerId;

    private double balance;

    private boolean closed;

    /**
     * There is no equals or hashCode override, so two objects for the same row compare unequal.
     */
    public BankAccount(int id, String name, BankAccountType bankAccountType, int playerId, double balance, boolean closed) {
        this.id = id;
        this.name = name;
        this.bankAccountType = bankAccountType;
        this.playerId = playerId;
        this.balance = balance;
        this.closed = closed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BankAccountType getBankAccountType() {
        return bankAccountType;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * This changes only the in-memory value. Per the class comment, the database must already hold
     * the new balance, or the object and the row disagree.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
