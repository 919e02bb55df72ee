/*
 * Checks, grants and removes a named permission string for a player.
 */
package com.sydalix.api.common;

public interface APIPlayerPermissionDto {
    boolean has(String permission);
    void give(String permission);
    void take(String permission);
}
