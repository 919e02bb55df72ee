package com.sydalix.common;

/**
 * An enumeration of possible breeding attempt results. Is either Accepted or Rejected.
 */
public enum HorseBreedingAttemptResult
{
    /**
     * Only two outcomes exist, so anything that is not accepted is rejected.
     */
    ACCEPTED,
    REJECTED
}
