/*
 * Exposes a player's display name as a full value and as a basic form.
 */
package com.sydalix.api.common;

public interface APIPlayerDisplayNameDto {
    String getValue();
    String getBasic();
}
