package com.sydalix.common;

/**
 * The type of input on an output link to quest elements.
 */
public enum QuestElementOutputLinkInputType {
    /**
     * Whether an output link activates or deactivates its target element.
     */
    ACTIVATE,
    DEACTIVATE
}
