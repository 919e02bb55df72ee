/*
 * Club record keyed by id that extends ClubAdapter and serves as both a repository entity and a
 * bank account holder. The name, chat tag, owner, bank account, join-request flag and disbanded
 * flag can all be changed, and save hands the instance to ClubRepository.update through Services.
 * Equality and hashing compare the id alone.
 */
package com.sydalix.core.club;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.core.economy.account.BankAccountHoldingEntity;

import java.util.Date;
import java.util.Objects;

/**
 * A player club; it holds a bank account and is kept after being disbanded. The id is set from the
 * generated key on insert.
 */
public class Club extends ClubAdapter implements RepositoryEntity<Integer>, BankAccountHoldingEntity {
    /**
     * Settable so it can take the generated key. Because it drives equals and hashCode, change it
     * only while the club is outside any hashed collection.
     */
    private int id;
    private String name;
    private String chatTag;
    private int ownerId;
    private final Date createdDate;
    /**
     * Boxed, so it may be null; unbox it only after a null check.
     */
    private Integer bankAccountId;
    private boolean allowJoinRequests;
    /**
     * Only a flag; setting it leaves other fields, such as the owner and bank account, untouched.
     */
    private boolean disbanded;

    public Club(int id, String name, String chatTag, int ownerId, Date createdDate, Integer bankAccountId, boolean allowJoinRequests, boolean disbanded) {
        this.id = id;
        this.name = name;
        this.chatTag = chatTag;
        this.ownerId = ownerId;
        this.createdDate = createdDate;
        this.bankAccountId = bankAccountId;
        this.allowJoinRequests = allowJoinRequests;
        this.disbanded = disbanded;
    }

    @Override
    public Integer getKey() {
        return id;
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

    public String getChatTag() {
        return chatTag;
    }

    public void setChatTag(String chatTag) {
        this.chatTag = chatTag;
    }

    /**
     * Overrides a method declared by a supertype, so the owner id can also be read through that
     * type.
     */
    @Override
    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public Integer getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(Integer bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public boolean isAllowJoinRequests() {
        return allowJoinRequests;
    }

    public void setAllowJoinRequests(boolean allowJoinRequests) {
        this.allowJoinRequests = allowJoinRequests;
    }

    public boolean isDisbanded() {
        return disbanded;
    }

    public void setDisbanded(boolean disbanded) {
        this.disbanded = disbanded;
    }

    @Override
    public void save() {
        // Each call fetches the repository afresh and passes it this instance.
        Services.getService(ClubRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Club that = (Club) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
