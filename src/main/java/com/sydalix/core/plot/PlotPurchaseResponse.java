/*
 * Pairs the economy result of a plot purchase with the plot that was bought.
 */
package com.sydalix.core.plot;

import com.sydalix.core.economy.SingleAccountEconomyResponse;

public record PlotPurchaseResponse(SingleAccountEconomyResponse economyResponse, Plot plot) {
}
