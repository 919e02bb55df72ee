/*
 * Horse action that fits a shoe. When executed, it stores a fresh shoe record on the horse and
 * saves the horse.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.shoe.HorseShoe;

public class HorseShoeFitAction extends HorseAction<ActionReaction> {

    private final HorseShoe shoe;

    public HorseShoeFitAction(EQHorse horse, HorseShoe shoe) {
        super(horse);
        this.shoe = shoe;
    }

    @Override
    protected void execute(HorseActionExecutePayload payload) {
        // shoe the horse and save it
        var horseShoeHorse = new HorseShoeHorse(shoe.getId(),
                System.currentTimeMillis(), shoe.getMaximumEndTimeForShoeFromNow().getTime(), 4);
        horse.setHorseShoe(horseShoeHorse);
        horse.save();
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.SHOE_FIT;
    }

    @Override
    protected boolean canReject() {
        // Unlike HorseShoeRemoveAction, fitting is marked rejectable; buildReaction passes the
        // reject flag straight into ActionReaction.
        return true;
    }

    @Override
    protected ActionReaction buildReaction(boolean reject) {
        return new ActionReaction(reject);
    }

    @Override
    public String getIdentifier() {
        return "shoe_fit";
    }
}
