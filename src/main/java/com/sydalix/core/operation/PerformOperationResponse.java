/*
 * The result of performing an operation: the operation, an outcome type and separate message lists
 * for the player and the owner. The factory methods set the type. The two horse-selection outcomes
 * build one localized player message and leave the owner list empty. The shorter success and fail
 * forms use empty lists for both.
 */
package com.sydalix.core.operation;

import com.sydalix.common.i18n.I18n;

import java.util.Collections;
import java.util.List;

public record PerformOperationResponse(
        Operation operation,
        ResponseType responseType,
        List<String> playerMessages,
        List<String> ownerMessages
) {

    public enum ResponseType {
        SUCCESS,
        SELECT_MORE_HORSES,
        HORSE_ALREADY_SELECTED,
        FAILED
    }

    public static PerformOperationResponse success(Operation operation, List<String> playerMessages, List<String> ownerMessages) {
        return new PerformOperationResponse(operation, ResponseType.SUCCESS, playerMessages, ownerMessages);
    }

    public static PerformOperationResponse success(Operation operation) {
        // Collections.emptyList is immutable, so callers cannot add messages to these responses.
        return success(operation, Collections.emptyList(), Collections.emptyList());
    }

    public static PerformOperationResponse horseAlreadySelected(Operation operation) {
        List<String> playerMessage = Collections.singletonList(I18n.getLabel("operation.horse-already-selected"));
        return new PerformOperationResponse(operation, ResponseType.HORSE_ALREADY_SELECTED, playerMessage, Collections.emptyList());
    }

    public static PerformOperationResponse selectMoreHorses(Operation operation, int horsesNeeded) {
        // horsesNeeded is passed to the label lookup as a parameter for the localized text, and
        // the resulting singleton list is immutable.
        List<String> playerMessage = Collections.singletonList(I18n.getLabel("operation.select-more", horsesNeeded));
        return new PerformOperationResponse(operation, ResponseType.SELECT_MORE_HORSES, playerMessage, Collections.emptyList());
    }

    public static PerformOperationResponse fail(Operation operation, List<String> playerMessages, List<String> ownerMessages) {
        return new PerformOperationResponse(operation, ResponseType.FAILED, playerMessages, ownerMessages);
    }

    public static PerformOperationResponse fail(Operation operation) {
        return fail(operation, Collections.emptyList(), Collections.emptyList());
    }
}
