/*
 * Holds one stored pregnancy: its parents, owner, key dates, status and the foals it carries. Only
 * the id, status and status change date can change after construction. save sends the entity to
 * the PregnancyRepository service, whose database update writes just the status fields. Equality
 * and hash use the id alone.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.PregnancyStatus;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Pregnancy implements RepositoryEntity<Integer> {

    /**
     * The id is non-final because the database assigns it after insert through setId.
     */
    private int id;
    private final int motherId;
    private final int fatherId;
    private final Date pregnancyTime;
    private final Date estimatedDueDate;
    /**
     * The actual due date and miscarriage date may be null, since the database reads them with
     * nullable getters.
     */
    private final Date actualDueDate;
    private final Date miscarriageDate;
    private final int ownerId;
    private PregnancyStatus status;
    private Date statusChangeDate;
    private final List<PregnancyHorse> horses;

    public Pregnancy(int id, int motherId, int fatherId, Date pregnancyTime, Date estimatedDueDate,
                     Date actualDueDate, Date miscarriageDate, int ownerId, PregnancyStatus status,
                     Date statusChangeDate,
                     List<PregnancyHorse> horses) {
        this.id = id;
        this.motherId = motherId;
        this.fatherId = fatherId;
        this.pregnancyTime = pregnancyTime;
        this.estimatedDueDate = estimatedDueDate;
        this.actualDueDate = actualDueDate;
        this.miscarriageDate = miscarriageDate;
        this.ownerId = ownerId;
        this.status = status;
        this.statusChangeDate = statusChangeDate;
        // The list and dates are kept as passed, so later changes made to them by the caller show
        // here.
        this.horses = horses;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMotherId() {
        return motherId;
    }

    public int getFatherId() {
        return fatherId;
    }

    public Date getPregnancyTime() {
        return pregnancyTime;
    }

    public Date getEstimatedDueDate() {
        return estimatedDueDate;
    }

    public Date getActualDueDate() {
        return actualDueDate;
    }

    public Date getMiscarriageDate() {
        return miscarriageDate;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public PregnancyStatus getStatus() {
        return status;
    }

    public void setStatus(PregnancyStatus status) {
        this.status = status;
    }

    public Date getStatusChangeDate() {
        return statusChangeDate;
    }

    public void setStatusChangeDate(Date statusChangeDate) {
        this.statusChangeDate = statusChangeDate;
    }

    public List<PregnancyHorse> getHorses() {
        return horses;
    }

    @Override
    public void save() {
        Services.getService(PregnancyRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Pregnancy pregnancy = (Pregnancy) o;
        // Two instances with the same id are equal even if every other field differs. Changing the
        // id of an instance held in a hash-based collection stops it from being found there.
        return id == pregnancy.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
