package com.sydalix.dataload;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the registered callbacks whenever the data of its module has been reloaded
 */
public class DataLoadSubscriber {

    private final DataLoadModule module;

    private final List<Runnable> subscriptions = new ArrayList<>(0);

    /**
     * Registers itself with the controller on construction, so a new instance starts receiving
     * updates at once.
     */
    public DataLoadSubscriber(DataLoadModule module) {
        this.module = module;

        AbstractDataLoadController.addSubscriber(this);
    }

    public void subscribe(Runnable onUpdate) {
        subscriptions.add(onUpdate);
    }

    protected DataLoadModule getModule() {
        return module;
    }

    /**
     * Callbacks run in the order they were subscribed.
     */
    protected void fireUpdate() {
        subscriptions.forEach(Runnable::run);
    }
}
