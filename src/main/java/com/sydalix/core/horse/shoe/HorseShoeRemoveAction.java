/*
 * Horse action that takes the shoe off. When executed, it clears the horse's shoe record and saves
 * the horse.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;

public class HorseShoeRemoveAction extends HorseAction<ActionReaction> {

    public HorseShoeRemoveAction(EQHorse horse) {
        super(horse);
    }

    @Override
    protected void execute(HorseActionExecutePayload payload) {
        // remove shoe and save horse
        horse.setHorseShoe(null);
        // With the record set to null, HorseShoeAccessor sees no shoe, so setShoe can fit again
        // and removeOneShoe does nothing.
        horse.save();
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.SHOE_REMOVE;
    }

    @Override
    protected boolean canReject() {
        // Marked not rejectable, unlike HorseShoeFitAction; the reaction still carries whatever
        // reject flag is passed in.
        return false;
    }

    @Override
    protected ActionReaction buildReaction(boolean reject) {
        return new ActionReaction(reject);
    }

    @Override
    public String getIdentifier() {
        return "shoe_remove";
    }
}
