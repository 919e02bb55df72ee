/*
 * Lists three policy levels: required, optional and must-not-have.
 */
package com.sydalix.common;

public enum BreedCoatPolicy {
    REQUIRED, OPTIONAL, MUST_NOT_HAVE
}
