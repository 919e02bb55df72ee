/*
 * Collects the label keys the economy code uses for its text, each a dotted string under the
 * economy prefix. Changing a key's string changes which label is looked up. The private
 * constructor prevents instances, so the keys are reached only as static constants.
 */
package com.sydalix.core.economy;

public class EconomyConstants {

    /**
     * Validation keys follow: an account name already in use, the limits on account-name and
     * reason length, too little money, a transfer to the same account and the zero-or-greater
     * rule.
     */
    public static final String LABEL_ECONOMY_BANK_ACCOUNT_NAME_USED = "economy.bank-account.name-already-used";
    public static final String LABEL_ECONOMY_ACCOUNT_NAME_CHARACTER_LIMIT = "economy.account-name-character-limit";
    public static final String LABEL_ECONOMY_NOT_ENOUGH_MONEY = "economy.not-enough-money";
    public static final String LABEL_ECONOMY_CANNOT_TRANSFER_SAME_ACCOUNT = "economy.cannot-transfer-same-account";
    public static final String LABEL_ECONOMY_ZERO_OR_GREATER = "economy.zero-or-greater";
    public static final String LABEL_ECONOMY_TRANSACTION_REASON_CHARACTER_LIMIT = "economy.transaction-reason-character-limit";
    /**
     * Success keys for money received, given, withdrawn and taken, and for both the sending and
     * receiving side of a transfer.
     */
    public static final String LABEL_ECONOMY_MONEY_RECEIVED_SUCCESS = "economy.money-received.success";
    public static final String LABEL_ECONOMY_MONEY_GIVEN_SUCCESS = "economy.money-given.success";
    public static final String LABEL_ECONOMY_MONEY_WITHDRAWN_SUCCESS = "economy.money-withdrawn.success";
    public static final String LABEL_ECONOMY_MONEY_TAKEN_SUCCESS = "economy.money-taken.success";
    public static final String LABEL_ECONOMY_PAY_NOT_FINISHED_INDUCTION = "economy.pay.not-finished-induction";
    public static final String LABEL_ECONOMY_TRANSFER_RECEIVED_SUCCESS = "economy.transfer-received.success";
    public static final String LABEL_ECONOMY_TRANSFER_SENT_SUCCESS = "economy.transfer-sent.success";
    public static final String LABEL_ECONOMY_BALANCE = "economy.balance";
    /**
     * Account management keys: a refused rename, a refused account transfer, and two refused
     * closes, one because the account is not empty and one because of its type.
     */
    public static final String LABEL_ECONOMY_CANNOT_RENAME_ACCOUNT = "economy.cannot-rename-account";
    public static final String LABEL_ECONOMY_CANNOT_TRANSFER_ACCOUNT = "economy.cannot-transfer-account";
    public static final String LABEL_ECONOMY_CANNOT_CLOSE_ACCOUNT_NOT_EMPTY = "economy.cannot-close-account.not-empty";
    public static final String LABEL_ECONOMY_CANNOT_CLOSE_ACCOUNT_TYPE = "economy.cannot-close-account.type";
    /**
     * Title keys for the prompts shown when a payment or a withdrawal cannot go ahead.
     */
    public static final String LABEL_ECONOMY_CANNOT_PAY_PROMPT_TITLE = "economy.cannot-pay.prompt.title";
    public static final String LABEL_ECONOMY_CANNOT_WITHDRAW_PROMPT_TITLE = "economy.cannot-withdraw.prompt.title";
    /**
     * Key for the reason text when an account is cleared to the main account, then the key for a
     * closed bank account.
     */
    public static final String LABEL_ECONOMY_CLEAR_TO_MAIN_REASON = "economy.account-clear-to-main.reason";
    public static final String LABEL_ECONOMY_BANK_ACCOUNT_CLOSED = "economy.bank-account.closed";

    private EconomyConstants() {
    }
}
