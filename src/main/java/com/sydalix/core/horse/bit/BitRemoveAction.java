/*
 * Horse action that takes a bit off by clearing the bit id, fit time and end time together and
 * saving. Like fitting, it goes through the horse's action processing and may be rejected.
 */
package com.sydalix.core.horse.bit;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;

public class BitRemoveAction extends HorseAction<ActionReaction> {

    public BitRemoveAction(EQHorse horse) {
        super(horse);
    }

    @Override
    protected void execute(HorseActionExecutePayload payload) {
        // Clearing the id is what makes HorseBitAccessor report no bit. Clearing the end time as
        // well keeps repairBit's null check consistent with the id.
        horse.setBitId(null);
        horse.setBitTime(null);
        horse.setBitEndTime(null);

        horse.save();
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.BIT_REMOVE;
    }

    @Override
    protected boolean canReject() {
        // A rejecting reaction leaves the three fields untouched, since execute is where they are
        // cleared.
        return true;
    }

    @Override
    protected ActionReaction buildReaction(boolean reject) {
        return new ActionReaction(reject);
    }

    @Override
    public String getIdentifier() {
        return "bit_remove";
    }

}
