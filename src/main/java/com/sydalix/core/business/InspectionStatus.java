package com.sydalix.core.business;

/**
 * Represents the status of a businesses inspections
 */
public enum InspectionStatus {

    /**
     * The business's latest inspection was passed.
     */
    PASSED,

    OVERDUE,

    FAILED

}
