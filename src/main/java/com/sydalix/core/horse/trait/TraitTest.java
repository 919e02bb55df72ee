/*
 * Base for a pass/fail check over all trait services: execute starts from a base value, lets every
 * trait add the amount this visitor returns for it, and compares the sum with a target. Subclasses
 * choose the target and override only the visit methods for traits that should count, since every
 * visit here contributes zero.
 */
package com.sydalix.core.horse.trait;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.aggression.AggressionTrait;
import com.sydalix.core.horse.appetite.HighAppetiteTrait;
import com.sydalix.core.horse.intelligence.IntelligenceTrait;
import com.sydalix.core.horse.memory.MemoryTrait;
import com.sydalix.core.horse.obedience.ObedienceTrait;
import com.sydalix.core.horse.restless.RestlessTrait;
import com.sydalix.core.horse.spook.SpookTrait;

public abstract class TraitTest implements TraitVisitor<Double> {
    protected final EQHorse horse;

    @Service
    private static ServiceInstance<Trait> valueTraits;

    protected TraitTest(EQHorse horse) {
        this.horse = horse;
    }

    protected double getBaseValue() {
        return 0;
    }

    protected abstract double getTargetValue();

    @Override
    public Double visit(SpookTrait spookTrait) {
        return 0.0d;
    }

    @Override
    public Double visit(ObedienceTrait obedienceTrait) {
        return 0.0d;
    }

    @Override
    public Double visit(AggressionTrait aggressionTrait) {
        return 0.0d;
    }

    @Override
    public Double visit(RestlessTrait restlessTrait) {
        return 0.0d;
    }

    @Override
    public Double visit(IntelligenceTrait intelligenceTrait) {
        return 0.0d;
    }

    @Override
    public Double visit(MemoryTrait memoryTrait) {
        return 0.0d;
    }

    @Override
    public Double visit(HighAppetiteTrait highAppetiteTrait) {
        return 0.0d;
    }

    public final boolean execute() {
        double base = getBaseValue();

        for (Trait valueTrait : valueTraits) {
            // Example: with base 0, a subclass returning 30 for spook and 25 for obedience, and
            // target 50, the sum is 55, so execute returns true; a target of exactly 55 also
            // passes because the test is >=.
            base += valueTrait.accept(this);
        }

        return base >= getTargetValue();
    }
}
