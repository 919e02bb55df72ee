package com.sydalix.core.horse.trait;

import com.sydalix.core.horse.aggression.AggressionTrait;
import com.sydalix.core.horse.appetite.HighAppetiteTrait;
import com.sydalix.core.horse.intelligence.IntelligenceTrait;
import com.sydalix.core.horse.memory.MemoryTrait;
import com.sydalix.core.horse.obedience.ObedienceTrait;
import com.sydalix.core.horse.restless.RestlessTrait;
import com.sydalix.core.horse.spook.SpookTrait;

/**
 * Implement this interface and use in conjunction with the Trait interface to conditionally execute code based on the type of trait
 *
 * @param <T> The return type of the visitor
 */
public interface TraitVisitor<T> {
    /**
     * One overload per trait type; adding a trait type means adding an overload here and in every
     * implementation.
     */
    T visit(SpookTrait spookTrait);
    T visit(ObedienceTrait obedienceTrait);
    T visit(AggressionTrait aggressionTrait);
    T visit(RestlessTrait restlessTrait);
    T visit(IntelligenceTrait intelligenceTrait);
    T visit(MemoryTrait memoryTrait);
    T visit(HighAppetiteTrait highAppetiteTrait);
}
