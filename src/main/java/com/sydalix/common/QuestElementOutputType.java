package com.sydalix.common;

/**
 * Fixed quest element outputs that can be triggered by quest elements.
 *
 */
public enum QuestElementOutputType {
    /**
     * CUSTOM sits beside the fixed SUCCESS and FAILURE outputs.
     */
    SUCCESS,
    FAILURE,
    CUSTOM
}
