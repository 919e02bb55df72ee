package com.sydalix.core.operation;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.groovy.GroovyPromptNeededException;

/**
 * Provides functionality to support the performance of operations on the server
 */
public interface OperationPerformSession {

    /**
     * Attempts to perform an operation on a horse, attempting to add the horse
     * to the performers additional horse list if the operation requires it
     * @param operationPlayer The player's information about the operation they are performing/preparing
     * @param operation the operation being performed
     * @param horse the horse being used
     * @return the response describing the outcome, or that more horses need to be selected
     */
    PerformOperationResponse performHorseInteract(
            OperationPlayer operationPlayer,
            Operation operation,
            EQHorse horse
    )
            throws OperationPerformException, GroovyPromptNeededException, OwnerConfirmationNeededException;

    /**
     * Clears any in-progress operation state held for the player.
     */
    void cancelOperation(ECPlayer player);

}
