/*
 * Maps each data load module to its loader, listens on a Redis channel for lists of module names,
 * runs the matching loaders and then notifies the subscribers registered for those modules.
 * initialize must be called first: it registers the loaders from getAllDataLoaders before
 * subscribing, so incoming requests can find them. Subscribers live in a static map shared by
 * every controller instance.
 */
package com.sydalix.dataload;

import com.sydalix.common.ListMap;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataLoadController {

    /**
     * Holds one loader per module; registering a second loader for the same module replaces the
     * first.
     */
    private final Map<DataLoadModule, DataLoader> dataLoaderMap = new EnumMap<>(DataLoadModule.class);

    private final DataLoadSender dataLoadSender = new DataLoadSender();

    public void initialize() {
        List<? extends DataLoader> dataLoaders = getAllDataLoaders();

        dataLoaders.forEach(this::register);

        dataLoadSender.subscribe(this::loadModules);
    }

    public void register(DataLoader dataLoader) {
        dataLoaderMap.put(dataLoader.module(), dataLoader);
    }

    protected List<? extends DataLoader> getAllDataLoaders() {
        // Supplies no loaders by default; subclasses override this to provide theirs.
        return new ArrayList<>(0);
    }

    private void loadModules(List<String> moduleIdentifiers) {
        for (String moduleIdentifier : moduleIdentifiers) {
            // Each module loads inside its own try, so one failure is logged and the rest of the
            // list still loads.
            try {
                load(moduleIdentifier);
            } catch (Exception ex) {
                log.error(String.format("Error loading data for %s", moduleIdentifier), ex);
            }
        }
    }

    private void load(String moduleIdentifier) {
        // valueOf throws for a name that matches no constant, and loadModules catches and logs
        // that.
        DataLoadModule module = DataLoadModule.valueOf(moduleIdentifier);
        DataLoader loader = dataLoaderMap.get(module);

        // A module with no registered loader is skipped without logging, and its subscribers are
        // not notified.
        if (loader != null) {
            log.info("Loading data for {}", module.getDisplayName());
            loader.loadData();

            notifySubscribersForModule(module);
        }
    }

    //
    // Subscribers
    //

    private static final ListMap<DataLoadModule, DataLoadSubscriber> subscribers = new ListMap<>();

    protected static void addSubscriber(DataLoadSubscriber dataLoadSubscriber) {
        subscribers.add(dataLoadSubscriber.getModule(), dataLoadSubscriber);
    }

    private void notifySubscribersForModule(DataLoadModule module) {
        List<DataLoadSubscriber> moduleSubscribers = subscribers.get(module);

        moduleSubscribers.forEach(DataLoadSubscriber::fireUpdate);
    }

    private static final Log log = Log.getLogger(AbstractDataLoadController.class.getName());

}
