/*
 * Describes a named horse trait that computes its value per horse and accepts visitors.
 */
package com.sydalix.core.horse.trait;

import com.sydalix.core.horse.EQHorse;

public interface Trait {
    String getName();
    String getDescription();
    float getValue(EQHorse horse);
    <T> T accept(TraitVisitor<T> traitVisitor);
}
