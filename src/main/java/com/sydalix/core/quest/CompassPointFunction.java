/*
 * Groovy closure that collects compass entries from script calls. Each call whose first argument
 * is a closure runs that closure against a fresh QuestCompassPointConfiguration as its delegate.
 * It then appends one entry with a random UUID and the configured coordinates and invert flag.
 * Other arguments are ignored, and entries accumulate across calls.
 */
package com.sydalix.core.quest;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CompassPointFunction extends Closure<Void> {

    private final List<QuestCompassEntry> entries = new ArrayList<>();

    public CompassPointFunction() {
        super(null);
    }

    @Override
    public Void call(Object... args) {
        if (args.length >= 1) {
            Object value = args[0];
            if (value instanceof Closure<?> closure) {
                QuestCompassPointConfiguration configuration = new QuestCompassPointConfiguration();
                closure.setDelegate(configuration);
                closure.call();

                QuestCompassEntry entry = new QuestCompassEntry(UUID.randomUUID(), configuration.getCoordinates(), configuration.isInvert());
                this.entries.add(entry);
            }
        }
        return null;
    }

    public List<QuestCompassEntry> getEntries() {
        return entries;
    }
}
