/*
 * Base for a command a player gives to a horse. start refuses an instruction that is already
 * active, then asks canGive, then the horse's obedience, then the subclass obeyCheck. Only when
 * all of these pass does it record the player and call onStart. stop refuses an inactive
 * instruction and otherwise passes the recorded player to onStop. Both are final and synchronized
 * on the instance, so the checks and hooks of one instruction never overlap.
 */
package com.sydalix.core.horse.instruction;

import com.sydalix.base.response.BasicResponse;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

public abstract class HorseInstruction {

    protected final EQHorse horse;
    private ECPlayer player = null;

    protected HorseInstruction(EQHorse horse) {
        this.horse = horse;
    }

    public abstract String getInstructionLabel();

    public abstract HorseInstructionType getType();

    public final synchronized void start(ECPlayer player) throws HorseInstructionException {
        if (getState() == HorseInstructionState.ACTIVE) {
            throw new HorseInstructionException(I18n.getLabel("horse.instruction.already-active"));
        }

        // The player is cleared before the checks, so a refused start leaves getPlayer null and
        // forgets any earlier giver.
        this.player = null;

        var canGiveResult = canGive(player);
        if (!canGiveResult.isSuccess()) {
            // A failed response is cast to BasicResponse so its message becomes the exception
            // text.
            throw new HorseInstructionException(((BasicResponse) canGiveResult).getMessage());
        }

        if (!shouldObey(player)) {
            throw new HorseInstructionException(I18n.getLabel("horse.instruction.did-not-obey"));
        }

        this.player = player;
        onStart(player);
    }

    public Response canGive(ECPlayer player) {
        return ResponseFactory.success();
    }

    /**
     * The horse's own obedience is checked first, so obeyCheck runs only for a player the horse
     * already obeys.
     */
    private boolean shouldObey(ECPlayer player) {
        if (!horse.getObedience().shouldObey(player)) {
            return false;
        }

        return obeyCheck(player);
    }

    protected boolean obeyCheck(ECPlayer player) {
        return true;
    }

    protected abstract void onStart(ECPlayer player);

    public final synchronized void stop() throws HorseInstructionException {
        if (getState() == HorseInstructionState.INACTIVE) {
            throw new HorseInstructionException(I18n.getLabel("horse.instruction.not-active"));
        }

        // The player from the last successful start is passed here and is not cleared afterwards.
        onStop(player);
    }

    protected void onStop(ECPlayer player) {
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public abstract HorseInstructionState getState();
}
