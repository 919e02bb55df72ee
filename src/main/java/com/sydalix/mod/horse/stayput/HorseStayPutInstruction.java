/*
 * Stay instruction that freezes a horse's entity in place. The nested provider builds one
 * instruction per horse. Starting looks up the live entity and freezes it, and stopping unfreezes
 * it. The state and the menu label follow the entity's freeze flag.
 */
package com.sydalix.mod.horse.stayput;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.instruction.HorseInstruction;
import com.sydalix.core.horse.instruction.HorseInstructionProvider;
import com.sydalix.core.horse.instruction.HorseInstructionState;
import com.sydalix.core.horse.instruction.HorseInstructionType;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;

import java.util.Optional;

public class HorseStayPutInstruction extends HorseInstruction {

    /**
     * Registered under the stay type; each call hands out a fresh instruction.
     */
    public static class Provider implements HorseInstructionProvider {
        @Override
        public HorseInstructionType getType() {
            return HorseInstructionType.STAY;
        }

        @Override
        public <T extends HorseInstruction> T getInstruction(EQHorse eqHorse) {
            // Unchecked cast, so the caller's requested type T must accept a
            // HorseStayPutInstruction.
            return (T) new HorseStayPutInstruction(eqHorse);
        }
    }

    /**
     * Static, so one entity session is shared by every instruction.
     */
    @Service
    private static StandardHorseEntitySession standardHorseEntitySession;

    /**
     * Set only when onStart finds a live entity.
     */
    private EntityHorse entity = null;

    private HorseStayPutInstruction(EQHorse eqHorse) {
        super(eqHorse);
    }

    /**
     * Retrieve the label to be used for the related interactive menu clickable item.
     *
     * @return The instruction label.
     */
    @Override
    public String getInstructionLabel() {
        // Follows the live state: it offers to stop while the horse is frozen and to start
        // otherwise.
        return switch (getState()) {
            case ACTIVE -> I18n.getLabel("horse.instruction.stay.stop.label");
            case INACTIVE -> I18n.getLabel("horse.instruction.stay.start.label");
        };
    }

    @Override
    public HorseInstructionType getType() {
        return HorseInstructionType.STAY;
    }

    @Override
    protected void onStart(ECPlayer ecPlayer) {
        Optional<EntityHorse> entityHorse = standardHorseEntitySession.findEntityForHorse(horse);
        if(entityHorse.isPresent()) {
            entity = entityHorse.get();
            entity.setFreeze(true);
        }
    }

    @Override
    protected void onStop(ECPlayer ecPlayer) {
        entity.setFreeze(false);
    }

    @Override
    public HorseInstructionState getState() {
        // If something else unfreezes the entity, this reports inactive even though the
        // instruction was started.
        return (entity != null && entity.isFreeze()) ? HorseInstructionState.ACTIVE : HorseInstructionState.INACTIVE;
    }
}
