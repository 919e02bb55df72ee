/*
 * Three health levels, ordered from GREEN to RED. Each has a translation key, and other code
 * compares their ordinals, so declaration order matters.
 */
package com.sydalix.core.horse.health;

import com.sydalix.common.i18n.I18n;

public enum HorseHealth
{
	GREEN("horse.health.green"),
	AMBER("horse.health.amber"),
	RED("horse.health.red");
	
	private final String resourceKey;
	
	HorseHealth(String resourceKey)
	{
		this.resourceKey = resourceKey;
	}
	
	public String getTranslatedName()
	{
		return I18n.getLabel(resourceKey);
	}
}
