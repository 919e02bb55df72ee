/*
 * Horse action that fits a bit by writing its id, fit time and computed end time onto the horse
 * and saving. It runs through the horse's action processing, which can reject it and return that
 * verdict as an ActionReaction.
 */
package com.sydalix.core.horse.bit;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.bit.HorseBit;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;

import java.util.Date;

public class BitFitAction extends HorseAction<ActionReaction> {

    private final HorseBit bit;

    public BitFitAction(EQHorse horse, HorseBit bit) {
        super(horse);
        this.bit = bit;
    }

    @Override
    protected void execute(HorseActionExecutePayload payload) {
        horse.setBitId(bit.getId());
        horse.setBitTime(new Date());
        // The end time is what HorseBitAccessor measures remaining effectiveness against and what
        // repair later pushes forward.
        horse.setBitEndTime(bit.getMaximumEndTimeFromNow());

        // All three fields are persisted in one save after being set.
        horse.save();
    }

    @Override
    public HorseActionType getType() {
        return HorseActionType.BIT_FIT;
    }

    @Override
    protected boolean canReject() {
        // Allowing rejection lets processAction return a rejecting reaction, which
        // HorseBitAccessor.setBit turns into a HorseBitException.
        return true;
    }

    @Override
    protected ActionReaction buildReaction(boolean reject) {
        return new ActionReaction(reject);
    }

    @Override
    public String getIdentifier() {
        return "bit_fit";
    }

}
