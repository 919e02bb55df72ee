/*
 * Collects a quest target-output configuration built by a Groovy DSL. Each identifier call appends
 * a weighted output, outputsToActivate sets how many outputs to activate, and success and failure
 * set flags. Callers read the result through the getters after the script has run.
 */
package com.sydalix.core.quest;

import com.sydalix.api.common.configuration.quest.APIQuestTargetOutputConfiguration;
import com.sydalix.api.common.configuration.quest.APIQuestTargetOutputIdentifierConfiguration;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.List;

public class QuestTargetOutputConfiguration implements APIQuestTargetOutputConfiguration {

    /**
     * Keeps insertion order and duplicates; naming the same identifier twice adds two entries.
     */
    private final List<QuestOutputWeight> outputs = new ArrayList<>();

    /**
     * Defaults to 1; the setter applies no range check, so zero or negative values are stored as
     * given.
     */
    private int outputsToActivate = 1;

    private boolean success = false;
    private boolean failure = false;

    public List<QuestOutputWeight> getOutputs() {
        return outputs;
    }

    public int getOutputsToActivate() {
        return outputsToActivate;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void outputsToActivate(int amount) {
        this.outputsToActivate = amount;
    }

    @Override
    public void identifier(String identifier) {
        // Without a closure, the output gets the default weight of 100.
        this.outputs.add(new QuestOutputWeight(identifier, 100));
    }

    @Override
    public void identifier(String identifier, Closure<?> weightConfig) {
        final IdentifierConfigurationQuest config = new IdentifierConfigurationQuest();
        // The closure's delegate is a fresh config, so identifier("a") { weight 25 } adds ("a",
        // 25), and an empty closure leaves the weight at 100.
        weightConfig.setDelegate(config);
        weightConfig.call();
        this.outputs.add(new QuestOutputWeight(identifier, config.weight));
    }

    @Override
    public void success() {
        // Success and failure are separate flags, so a script can set both.
        this.success = true;
    }

    @Override
    public void failure() {
        this.failure = true;
    }

    private static class IdentifierConfigurationQuest implements APIQuestTargetOutputIdentifierConfiguration {

        /**
         * Defaults to 100, the same weight the closure-less identifier overload uses.
         */
        private int weight = 100;

        @Override
        public void weight(int value) {
            this.weight = value;
        }
    }

}
