/*
 * Outcome of processing a horse action, holding only whether it was rejected.
 */
package com.sydalix.core.horse.action;

public class ActionReaction {

	private final boolean rejectAction;

	public ActionReaction(boolean rejectAction) {
		this.rejectAction = rejectAction;
	}

	public boolean isRejectAction() {
		return rejectAction;
	}

}
