/*
 * Composite identity of an access entry: one plot id with one player id.
 */
package com.sydalix.core.plot.access;

public record PlotPlayerAccessKey(int plotId, int playerId) {}
