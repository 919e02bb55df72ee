package com.sydalix.core.horse.action;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.item.ItemTag;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Base Horse action class
 */
public abstract class HorseAction<R extends ActionReaction> {

	/**
	 * The horse being performed on
	 */
	protected final EQHorse horse;
	/**
	 * The player (if any) that is performing the action
	 */
	protected final ECPlayer performingPlayer;

	/**
	 * Horse action, not from a player
	 *
	 * @param horse the horse
	 */
	protected HorseAction(EQHorse horse) {
		this(horse, null);
	}

	protected HorseAction(EQHorse horse, ECPlayer performingPlayer) {
		this.horse = horse;
		this.performingPlayer = performingPlayer;
	}

	public abstract HorseActionType getType();

	/**
	 * Association value an action needs by default; subclasses may override it.
	 */
	public float getAssociationValueNeeded() {
		return 1f;
	}

	public Optional<ECPlayer> getPerformingPlayer() {
		return Optional.ofNullable(performingPlayer);
	}

	/**
	 * Whether this horse action should be taken into account when processing whether an action should be rejected
	 *
	 * @return true if this action can be rejected
	 */
	protected boolean canReject() {
		// Off by default, so type, tag and rejecter checks only apply to actions that opt in.
		return false;
	}

	/**
	 * Whether this action should be forced to reject, ignoring all other rejection checks
	 *
	 * @return true if this action should forcibly reject
	 */
	protected boolean forceReject() {
		// Checked before canReject, so a forced rejection applies even when canReject returns
		// false.
		return false;
	}

	/**
	 * Whether this action affects the attached tack of the horse involved in this action.
	 * Should return true if your action uses tack in some capacity.
	 *
	 * @return true if this action affects tack
	 */
	protected boolean affectsTack() {
		return false;
	}

	/**
	 * Zero means no cool down, and isWithinCoolDown skips the log lookup.
	 */
	protected Duration getCoolDownDuration() {
		return Duration.ZERO;
	}

	protected List<ItemTag> getTags() {
		return Collections.emptyList();
	}

	/**
	 * Does nothing by default; subclasses add tag offsets to the payload, which are applied
	 * afterwards.
	 */
	protected void execute(HorseActionExecutePayload payload) {
	}

	/**
	 * Builds the reaction when this action is processed
	 *
	 * @param rejectAction whether this action is rejected
	 * @return the reaction to this action being processed
	 */
	protected abstract R buildReaction(boolean rejectAction);

	/**
	 * Used when the cool down check rejects the action, before any of the rejection logic runs.
	 */
	protected final R rejection() {
		return buildReaction(true);
	}

	public abstract String getIdentifier();

}
