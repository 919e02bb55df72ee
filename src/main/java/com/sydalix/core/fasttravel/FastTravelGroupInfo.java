/*
 * Immutable group summary holding the cost as a number and as formatted text.
 */
package com.sydalix.core.fasttravel;

public record FastTravelGroupInfo(int groupId, String groupName, double groupCost, String groupCostString) {
}
