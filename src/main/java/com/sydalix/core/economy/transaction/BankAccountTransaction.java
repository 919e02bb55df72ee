/*
 * Holds one recorded movement of money on a bank account: the owning player and account, the time,
 * the amount, an optional counterpart player and account, a reason and an optional source
 * description. Every field except the id is final. The id holds whatever the creator passes until
 * setId replaces it with the key the database generated on insert. So it only identifies a stored
 * row after the entry has been inserted or when the entry was read back from a row.
 */
package com.sydalix.core.economy.transaction;

import java.util.Date;

public class BankAccountTransaction
{
    /**
     * Only mutable field; BankAccountTransactionDatabase.addTransaction writes the generated key
     * here after the insert.
     */
    private Integer id;
    
    private final Integer playerId;
    
    private final Integer bankAccountId;

    private final Date time;

    private final Double amount;

    private final Integer otherPlayerId;

    private final Integer otherBankAccountId;

    private final String reason;
    
    private final String sourceDescription;

    public BankAccountTransaction(Integer id,
                                  Integer playerId,
                                  Integer bankAccountId,
                                  Date time,
                                  Double amount,
                                  Integer otherPlayerId,
                                  Integer otherBankAccountId,
                                  String reason,
                                  String sourceDescription)
    {
        this.id = id;
        this.playerId = playerId;
        this.bankAccountId = bankAccountId;
        this.time = time;
        this.amount = amount;
        this.otherPlayerId = otherPlayerId;
        this.otherBankAccountId = otherBankAccountId;
        this.reason = reason;
        this.sourceDescription = sourceDescription;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getPlayerId()
    {
        return playerId;
    }

    public Integer getBankAccountId()
    {
        return bankAccountId;
    }

    public Date getTime()
    {
        return time;
    }

    public Double getAmount()
    {
        return amount;
    }

    public Integer getOtherPlayerId()
    {
        return otherPlayerId;
    }

    public Integer getOtherBankAccountId()
    {
        return otherBankAccountId;
    }

    public String getReason()
    {
        return reason;
    }

    public String getSourceDescription() 
    {
        return sourceDescription;
    }
}
