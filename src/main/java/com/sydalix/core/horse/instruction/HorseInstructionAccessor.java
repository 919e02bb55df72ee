/*
 * Holds one instruction per type for a single horse, built from every injected provider when the
 * accessor is created. give and stop look the instruction up by type and hand over to its start
 * and stop.
 */
package com.sydalix.core.horse.instruction;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class HorseInstructionAccessor extends AbstractHorseAccessor {

    @Service
    private static ServiceInstance<HorseInstructionProvider> horseInstructionProviders;

    /**
     * If two providers report the same type, Collectors.toMap throws IllegalStateException while
     * this field is built.
     */
    private final Map<HorseInstructionType, HorseInstruction> instructions = buildInstructions();

    public HorseInstructionAccessor(EQHorse horse) {
        super(horse);
    }

    public void give(HorseInstructionType instructionType, ECPlayer player) throws HorseInstructionException {
        var instruction = instructions.get(instructionType);
        instruction.start(player);
    }

    public void stop(HorseInstructionType type) throws HorseInstructionException {
        var instruction = instructions.get(type);
        instruction.stop();
    }

    /**
     * An instruction is listed when canGive succeeds for the player and it is either inactive or
     * was last started by that same player. A player therefore never sees an instruction another
     * player has made active.
     */
    public List<HorseInstructionInfo> getAvailable(ECPlayer player) {
        return instructions.values()
                .stream()
                .filter(i -> i.canGive(player).isSuccess())
                .filter(i -> i.getState() == HorseInstructionState.INACTIVE
                        || (i.getPlayer() != null && i.getPlayer().equals(player)))
                .map(i -> new HorseInstructionInfo(i.getInstructionLabel(), i.getType(), i.getState()))
                .toList();
    }

    private Map<HorseInstructionType, HorseInstruction> buildInstructions() {
        return horseInstructionProviders.stream()
                .collect(Collectors.toMap(
                        HorseInstructionProvider::getType,
                        p -> p.getInstruction(horse)
                ));
    }
}
