/*
 * Holds the locations at a position reached by a move and those newly discovered there.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.core.discoverlocation.DiscoverLocation;

import java.util.List;

public record LocationMoveResponse(List<DiscoverLocation> locations, List<DiscoverLocation> locationsDiscovered) {
}
