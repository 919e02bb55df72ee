/*
 * Process-wide singleton that remembers which confirmations have been given, each identified by
 * player, operation, horse and operating player ids. Callers add, check and remove by passing the
 * same four values, and a fresh record built from them matches a stored one by value.
 */
package com.sydalix.core.operation;

import java.util.LinkedHashSet;
import java.util.Set;

public class OperationConfirmationHandler {
    private static final OperationConfirmationHandler instance = new OperationConfirmationHandler();

    public static OperationConfirmationHandler getInstance() {
        return instance;
    }

    /**
     * Adding an existing confirmation again leaves one entry; removing an absent one does nothing.
     */
    private final Set<Confirmation> confirmations;

    private OperationConfirmationHandler() {
        this.confirmations = new LinkedHashSet<>();
    }

    public void addConfirmation(int playerId, int operationId, int horseId, int operatingPlayerId) {
        Confirmation confirmation = new Confirmation(playerId, operationId, horseId, operatingPlayerId);
        confirmations.add(confirmation);
    }

    public boolean hasConfirmed(int playerId, int operationId, int horseId, int operatingPlayerId) {
        Confirmation confirmation = new Confirmation(playerId, operationId, horseId, operatingPlayerId);
        return confirmations.contains(confirmation);
    }

    public void removeConfirmation(int playerId, int operationId, int horseId, int operatingPlayerId) {
        Confirmation confirmation = new Confirmation(playerId, operationId, horseId, operatingPlayerId);
        confirmations.remove(confirmation);
    }

    /**
     * Record equality compares all four ids, so a confirmation for another horse or another
     * operating player does not count.
     */
    private record Confirmation(int playerId, int operationId, int horseId, int operatingPlayerId) {}
}
