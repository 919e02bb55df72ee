package com.sydalix.core.economy.account;

/**
 * Represents an entity that can hold a bank account. These entities
 * can use their bank account to send and receive funds
 */
public interface BankAccountHoldingEntity {


    /**
     * Get the bank account ID
     *
     * @return null if no account assigned
     */
    Integer getBankAccountId();

    /**
     * See if this entity has a bank account
     *
     * @return true if entity has a bank account
     */
    default boolean hasBankAccountId() {
        // A null ID means no account has been assigned.
        return this.getBankAccountId() != null;
    }

    /**
     * Get the bank account's ID so we can use it to complete a financial
     * operation. If this entity does not have an ID it throws an exception.
     *
     * @return the bank account ID
     * @throws NoBankAccountException if entity does not have a bank account
     */
    default int requireBankAccountId() throws NoBankAccountException {
        // Unboxes the ID for callers that need a primitive, turning a missing account into a
        // checked economy exception.
        Integer account = this.getBankAccountId();
        if (account == null) {
            throw new NoBankAccountException("No account ID on this holding entity");
        }
        return account;
    }
}
