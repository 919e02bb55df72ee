package com.sydalix.core.operation;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Objects;

public class OperationSessionImpl implements OperationSession {

    @Service
    private OperationRepository operationRepository;

    /**
     * Checks every stored operation, so cost grows with the repository size.
     */
    public List<Operation> getOperationsPlayerCanAccess(ECPlayer player) {
        return operationRepository.streamAll()
                .filter(o -> getPlayersAccessInformation(player, o).useAllowed())
                .toList();
    }

    /**
     * Fetches the access information for the given player and operation object.
     *
     * @param player    The player.
     * @param operation The operation.
     * @return The access information.
     */
    public OperationAccessInformation getPlayersAccessInformation(ECPlayer player, Operation operation) {
        // If the operation is not restricted, or the player has permission to use any operation tool
        boolean playerCanUse = !operation.isRestrictedAccess() || player.getPermission().hasPermission("sydalix.operation.tool.use-any");

        // If the player has the correct job
        boolean playerInCorrectJob = operation.getJobIds().stream().anyMatch(j -> Objects.equals(player.getCorePlayer().getJobId(), j));

        // If the player has the correct degree
        boolean playerHasCorrectDegree = operation.getDegreeIds().stream().anyMatch(d -> player.getUniversity().hasBeenAwardedDegree(d, null));

        // Each of the three conditions is reported separately; an operation with no jobs or no
        // degrees yields false for that condition.
        return new OperationAccessInformation(playerCanUse, playerInCorrectJob, playerHasCorrectDegree);
    }
}
