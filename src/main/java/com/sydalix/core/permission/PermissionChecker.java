/*
 * Provides static permission checks, grants and removals for players by delegating to a single
 * implementation subclass, found by classpath scanning when the class is first initialized. The
 * static methods short-circuit for offline players: checks return false, and grants or removals
 * only log a warning. As a result the implementation only ever receives online players.
 */
package com.sydalix.core.permission;

import com.sydalix.common.ReflectionHelper;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class PermissionChecker {

    /**
     * This is resolved during class initialization, so a missing or unconstructible implementation
     * surfaces as an ExceptionInInitializerError on first use of PermissionChecker.
     */
    private static final PermissionChecker permissionChecker = createPermissionChecker();

    private static PermissionChecker createPermissionChecker() {
        List<Class<? extends PermissionChecker>> impls = ReflectionHelper.scanClassesExtendingType(PermissionChecker.class);
        // If several subclasses are found, the first in scan order wins, and it needs a
        // no-argument constructor for getDeclaredConstructor.
        Class<? extends PermissionChecker> impl = impls.stream().findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Could not find an implementation of PermissionChecker"));
        try {
            return impl.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            throw new IllegalArgumentException("Error with PermissionChecker implementation");
        }
    }

    public static boolean doesPlayerHavePermission(ECPlayer player, String permission) {
        if (player.isOnline()) {
            return permissionChecker.doesPlayerHavePermissionImpl(player, permission);
        } else {
            return false;
        }
    }

    public static void ensurePlayerHasPermission(ECPlayer player, String permission) {
        // Offline players fail the check, so this throws for any offline player whatever the
        // implementation would answer.
        if (!doesPlayerHavePermission(player, permission)) {
            throw new PermissionException();
        }
    }

    public static void givePermissionToPlayer(ECPlayer player, String permission) {
        if (player.isOnline()) {
            permissionChecker.givePermissionToPlayerImpl(player, permission);
        } else {
            log.warn("Attempted to give permission node {} to offline player {}", permission, player.getIgn());
        }
    }

    public static void takePermissionFromPlayer(ECPlayer player, String permission) {
        if (player.isOnline()) {
            permissionChecker.takePermissionFromPlayerImpl(player, permission);
        } else {
            log.warn("Attempted to take permission node {} from offline player {}", permission, player.getIgn());
        }
    }

    protected abstract boolean doesPlayerHavePermissionImpl(ECPlayer player, String permission);

    protected abstract void givePermissionToPlayerImpl(ECPlayer player, String permission);

    protected abstract void takePermissionFromPlayerImpl(ECPlayer player, String permission);

    /**
     * Static fields initialize in textual order, so log is still null while
     * createPermissionChecker runs, and that method must not log.
     */
    private static final Log log = Log.getLogger(PermissionChecker.class.getName());
}
