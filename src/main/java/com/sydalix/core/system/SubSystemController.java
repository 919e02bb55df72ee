/*
 * Starts and stops every SubSystem implementation: ReflectionHelper supplies the implementing
 * classes, Services supplies one instance of each, and the instances are sorted by priority and
 * then driven through load and enable, or disable at shutdown. All state is static and shared: the
 * ordered subsystem list, a lock and a completion flag. Start-up may succeed only once; a later
 * call, or one made while another start-up holds the lock, throws SubSystemStartupException.
 */
package com.sydalix.core.system;

import com.sydalix.cdi.Services;
import com.sydalix.common.ReflectionHelper;
import com.sydalix.logging.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class SubSystemController {

    private SubSystemController() {

    }

    /**
     * Filled by registerSubSystems in priority order and reused by the load, enable and disable
     * passes, so all three visit subsystems in the same order.
     */
    private static final List<SubSystem> subSystems = new LinkedList<>();
    private static final ReentrantLock registrationLock = new ReentrantLock();
    /**
     * Set only after all three start-up phases succeed, so a failed start-up leaves it false.
     */
    private static boolean registrationComplete = false;

    public static void startUpSubSystems() throws SubSystemStartupException {
        if (registrationComplete) {
            throw new SubSystemStartupException("An attempt was made to register sub systems when they have already been registered");
        }
        // tryLock does not wait, so a second concurrent caller fails at once instead of blocking
        // until the first start-up ends.
        if (registrationLock.tryLock()) {
            try {
                registerSubSystems();
                // Every onLoad finishes before any onEnable runs, so a subsystem's enable step can
                // rely on all subsystems having loaded.
                loadSubSystems();
                enableSubSystems();
                registrationComplete = true;
            } catch (Exception ex) {
                log.error("Error loading subsystems", ex);
                throw new SubSystemStartupException(ex);
            } finally {
                registrationLock.unlock();
            }
        } else {
            throw new SubSystemStartupException("An attempt was made to register sub systems when they are currently being registered.");
        }
    }

    /**
     * Disables in the same order used at start-up, highest priority first, not in reverse.
     */
    public static void shutDownSubSystems() {
        disableSubSystems();
    }

    private static void registerSubSystems() {
        List<Class<? extends SubSystem>> subSystemClasses = ReflectionHelper.scanClassesImplementingType(SubSystem.class);
        subSystemClasses.stream()
                .map(Services::getService)
                .sorted(SubSystemController::sortByPriority)
                .forEach(subSystems::add);
    }

    /**
     * Compares enum ordinals ascending, so HIGHEST (0) runs first and LOWEST (4) last; for HIGH
     * against LOW the result is 1 - 3 = -2, which places HIGH earlier.
     */
    private static int sortByPriority(SubSystem s1, SubSystem s2) {
        if (s1.priority() == null || s2.priority() == null) {
            throw new IllegalArgumentException("Null priority provided!");
        }
        return s1.priority().ordinal() - s2.priority().ordinal();
    }

    private static void loadSubSystems() {
        for (SubSystem subSystem : subSystems) {
            log.debug("Loading sub system {}", subSystem.getClass().getName());
            subSystem.onLoad();
        }
    }

    private static void enableSubSystems() {
        for (SubSystem subSystem : subSystems) {
            log.debug("Enabling sub system {}", subSystem.getClass().getName());
            subSystem.onEnable();
        }
    }

    private static void disableSubSystems() {
        for (SubSystem subSystem : subSystems) {
            log.debug("Disabling sub system {}", subSystem.getClass().getName());
            subSystem.onDisable();
        }
    }

    /**
     * Although declared last, this static field is initialised with the other static fields when
     * the class loads, before any of its methods can be called.
     */
    private static final Log log = Log.getLogger(SubSystemController.class.getName());

}
