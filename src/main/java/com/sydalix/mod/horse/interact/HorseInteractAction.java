/*
 * Lists the horse interactions a player can choose, each tied to an i18n resource key for its
 * label.
 */
package com.sydalix.mod.horse.interact;

import com.sydalix.common.i18n.I18n;

public enum HorseInteractAction {
	MOUNT("horse.interact-action.mount.label"),
	TAP_NOSE("horse.interact-action.tap-nose.label"),
	SCRATCH("horse.interact-action.scratch.label"),
	TACK("horse.interact-action.tack.label");

	private final String resourceKey;
	
	private HorseInteractAction(String resourceKey) {
		this.resourceKey = resourceKey;
	}
	
	public String getResourceKey() { return resourceKey; }
	
	/**
	 * Resolves the label for the current locale through I18n every time it is called.
	 */
	public String getTranslatedName() {
		return I18n.getLabel(getResourceKey());
	}
}
