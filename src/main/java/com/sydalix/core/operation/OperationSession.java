package com.sydalix.core.operation;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

/**
 * Decides which operations a player may use and why.
 */
public interface OperationSession {

    /**
     * Fetches a list of operations that the given player can access.
     *
     * @param corePlayer The player.
     * @return The list of accessible operations.
     */
    List<Operation> getOperationsPlayerCanAccess(ECPlayer corePlayer);

    /**
     * Fetches the access information for the given player and operation object.
     *
     * @param corePlayer The player.
     * @param operation  The operation.
     * @return The access information.
     */
    OperationAccessInformation getPlayersAccessInformation(ECPlayer corePlayer, Operation operation);
}
