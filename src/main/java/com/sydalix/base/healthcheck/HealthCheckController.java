/*
 * Finds every AbstractHealthChecker subclass on the classpath, gets an instance of each from the
 * service registry, and registers that same instance with HealthCheckService so status queries see
 * the objects being updated. A single Timer thread then re-evaluates each checker once a minute,
 * logging failures and recoveries. init must run before any checker is updated; until the first
 * tick, each checker keeps its starting BAD status.
 */
package com.sydalix.base.healthcheck;

import com.sydalix.cdi.Services;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.logging.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HealthCheckController {

    private static final Log log = Log.getLogger(HealthCheckController.class.getName());

    private static final HealthCheckController instance = new HealthCheckController();

    public static HealthCheckController getInstance() {
        return instance;
    }

    /**
     * Used as both the initial delay and the period, so the first check runs one minute after
     * init, not immediately.
     */
    private static final int HEALTH_CHECK_INTERVAL_SECONDS = 60;

    private final List<AbstractHealthChecker> healthCheckers;
    private final HealthCheckService healthCheckService;

    private final Timer updateTimer;

    private HealthCheckController() {
        healthCheckers = new LinkedList<>();
        healthCheckService = HealthCheckService.getInstance();
        updateTimer = new Timer(ThreadUtils.threadName("health-checker"));
    }

    public void init() {
        registerCheckers();
        startUpdateTask();
    }

    private void registerCheckers() {
        List<Class<? extends AbstractHealthChecker>> checkers = ReflectionHelper.scanClassesExtendingType(AbstractHealthChecker.class);
        for(Class<? extends AbstractHealthChecker> checker : checkers) {
            AbstractHealthChecker checkerInstance = Services.getService(checker);
            healthCheckers.add(checkerInstance);
            healthCheckService.registerHealthChecker(checkerInstance);
        }
    }

    private void startUpdateTask() {
        int millisInterval = HEALTH_CHECK_INTERVAL_SECONDS * 1000;

        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                for(AbstractHealthChecker checker : healthCheckers) {
                    // Captured before update so a transition from BAD to GOOD can be detected and
                    // logged.
                    HealthCheckStatus previousStatus = checker.getStatus();
                    try {
                        checker.update();
                    } catch(RuntimeException e) {
                        log.error(String.format("Health checker %s failed to update: %s",
                                checker.getName(),
                                e));
                        continue;
                    }
                    HealthCheckStatus newStatus = checker.getStatus();
                    // BAD is logged on every tick it persists; GOOD is logged only on recovery
                    // from BAD, so steadily healthy checkers stay quiet.
                    if(newStatus == HealthCheckStatus.BAD) {
                        log.error(String.format("Health checker %s has a is reporting a status of %s",
                                checker.getName(),
                                newStatus.name()));
                    } else if(newStatus == HealthCheckStatus.GOOD
                            && previousStatus == HealthCheckStatus.BAD) {
                        log.info("Health checker {} is reporting a status of {}",
                                checker.getName(),
                                newStatus.name());
                    }
                }
            }
        }, millisInterval, millisInterval);
    }
}
