/*
 * One player's progress in a collectable group, with each collectable's found state.
 */
package com.sydalix.core.collectable;

import java.util.List;

public record CollectableGroupPlayerInfo(int id, String name, double completionPercentage, List<CollectablePlayerInfo> collectablePlayerInfoList) {
}
