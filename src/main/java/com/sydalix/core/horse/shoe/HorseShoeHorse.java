/*
 * Per-horse shoe record: which shoe is fitted, when it was fitted, when its life ends and how many
 * shoes remain. The end time and count are the only mutable fields here, changed by repair and
 * one-shoe removal.
 */
package com.sydalix.core.horse.shoe;

public class HorseShoeHorse extends HorseShoeHorseAdapter {

    private final int shoeId;
    private final Long shoeTime;
    private Long shoeEndTime;
    private Integer fittedShoeCount;

    public HorseShoeHorse(int shoeId, Long shoeTime, Long shoeEndTime, Integer fittedShoeCount) {
        this.shoeId = shoeId;
        this.shoeTime = shoeTime;
        this.shoeEndTime = shoeEndTime;
        this.fittedShoeCount = fittedShoeCount;
    }

    @Override
    public int getShoeId() {
        return shoeId;
    }

    public Long getShoeTime() {
        return shoeTime;
    }

    public Long getShoeEndTime() {
        return shoeEndTime;
    }

    public void setShoeEndTime(Long shoeEndTime) {
        this.shoeEndTime = shoeEndTime;
    }

    public Integer getFittedShoeCount() {
        return fittedShoeCount;
    }

    public void setFittedShoeCount(Integer fittedShoeCount) {
        this.fittedShoeCount = fittedShoeCount;
    }

    public boolean hasMissingShoe() {
        // A fresh fit sets 4, so any one-shoe removal makes this true until a new fit.
        return getFittedShoeCount() < 4;
    }
}
