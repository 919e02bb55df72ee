/*
 * Record holding one tack entry for each of ten named slots.
 */
package com.sydalix.mod.horse.tack;

import java.util.List;

public record TackTypesInfo(
	HorseTackTypeInfo bonnet,
	HorseTackTypeInfo boots,
	HorseTackTypeInfo bridle,
	HorseTackTypeInfo cinch,
	HorseTackTypeInfo girth,
	HorseTackTypeInfo halter,
	HorseTackTypeInfo pad,
	HorseTackTypeInfo rein,
	HorseTackTypeInfo saddle,
	HorseTackTypeInfo wraps
)
{
	public List<HorseTackTypeInfo> asList()
	{
		// The list keeps this fixed slot order, and List.of throws NullPointerException if any
		// slot is null.
		return List.of(bonnet, boots, bridle, cinch, girth, halter, pad, rein, saddle, wraps);
	}
}
