/*
 * Carries a navigator item's id, name and description, without its coordinate.
 */
package com.sydalix.core.navigator;

import java.util.UUID;

public record NavigatorItemInfo(UUID id, String name, String description) {
}
