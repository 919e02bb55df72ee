/*
 * A serializable snapshot of a breed's id, name and description, built by BreedSessionImpl.
 */
package com.sydalix.core.breed;

import java.io.Serializable;

public record BreedInfo(int breedId, String breedName, String description) implements Serializable {}
