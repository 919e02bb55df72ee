/*
 * Groovy closure that records which quest outputs a script targets and picks among them at random
 * by weight. A String argument sets one output with weight 100. A closure argument is run against
 * a QuestTargetOutputConfiguration, which supplies weighted outputs, how many to activate, and
 * success and failure flags. The pick methods read this stored state, so they give results only
 * after the script has called this function.
 */
package com.sydalix.core.quest;

import com.sydalix.common.util.ListUtils;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class OutputIdentifierFunction extends Closure<Void> {

    private final List<QuestOutputWeight> outputs = new ArrayList<>();
    /**
     * Defaults to 1 and changes only through the closure form, so the String form keeps whatever
     * count an earlier call set.
     */
    private int outputsToActivate = 1;

    private boolean success = false;
    private boolean failure = false;

    public OutputIdentifierFunction() {
        super(null);
    }

    @Override
    public Void call(Object... args) {
        // Expecting only one method call so use the first argument. This allows the syntax for the String to be outputId =
        if (args.length >= 1) {
            Object value = args[0];
            if (value instanceof String string) {
                this.outputs.clear();

                QuestOutputWeight output = new QuestOutputWeight(string, 100);
                this.outputs.add(output);
            } else if (value instanceof Closure<?> closure) {
                this.outputs.clear();
                QuestTargetOutputConfiguration outputConfiguration = new QuestTargetOutputConfiguration();
                closure.setDelegate(outputConfiguration);
                // DELEGATE_FIRST makes names used in the script closure resolve against the
                // configuration before the closure's owner.
                closure.setResolveStrategy(Closure.DELEGATE_FIRST);
                closure.call();

                this.outputs.addAll(outputConfiguration.getOutputs());
                this.outputsToActivate = outputConfiguration.getOutputsToActivate();
                this.success = outputConfiguration.isSuccess();
                this.failure = outputConfiguration.isFailure();
            }
        }

        return null;
    }

    public List<String> pickRandoms() {
        if (this.outputs.isEmpty()) {
            return Collections.emptyList();
        } else if (this.outputsToActivate > this.outputs.size()) {
            throw new IllegalArgumentException("Required outputs is less than the outputs that have been defined");
        }

        // Works on a copy, so removing picked outputs leaves the configured list intact for later
        // calls.
        ArrayList<QuestOutputWeight> outputsToPickFrom = new ArrayList<>(this.outputs);
        Set<String> selectedOutputs = new HashSet<>();

        while (selectedOutputs.size() < this.outputsToActivate) {
            QuestOutputWeight output = ListUtils.getRandomWeightedItem(outputsToPickFrom, QuestOutputWeight::weight);
            // Each pick is removed from the pool and its identifier goes into a set. For outputs
            // A, B and C with 2 to activate, if B is drawn first the second draw comes only from A
            // and C. The returned order follows the HashSet, not the draw order.
            selectedOutputs.add(output.identifier());
            outputsToPickFrom.remove(output);
        }

        return new ArrayList<>(selectedOutputs);
    }

    /**
     * Weighted single pick, as in pickRandoms.
     */
    public Optional<String> pickRandomSingle() {
        if (this.outputs.isEmpty()) {
            return Optional.empty();
        }

        QuestOutputWeight output;
        if (this.outputs.size() == 1) {
            output = this.outputs.get(0);
        } else {
            output = ListUtils.getRandomWeightedItem(this.outputs, QuestOutputWeight::weight);
        }
        return Optional.of(output.identifier());
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return failure;
    }
}
