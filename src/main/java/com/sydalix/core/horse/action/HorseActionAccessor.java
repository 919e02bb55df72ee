package com.sydalix.core.horse.action;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.HorseActionType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.ProbabilityUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.association.HorseActionAssociationSession;
import com.sydalix.core.horse.action.learnable.LearnableAction;
import com.sydalix.core.horse.action.learnable.LearnableActionSession;
import com.sydalix.core.horse.action.log.HorseActionLogSession;
import com.sydalix.core.item.ItemTag;
import com.sydalix.featureflag.FeatureFlag;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Access for actions performed on {@link EQHorse}
 */
public class HorseActionAccessor extends AbstractHorseAccessor {

	@Service
	private static HorseActionLogSession horseActionLogSession;
	@Service
	private static HorseActionAssociationSession horseActionAssociationSession;
	@Service
	private static LearnableActionSession learnableActionSession;
	@Service
	private static ServiceInstance<HorseActionRejecter> horseActionRejecters;

	private final LastRejectNotifyHandler lastRejectNotifyHandler = new LastRejectNotifyHandler();

	/**
	 * Retrieve accessor for performing {@link HorseAction}s
	 *
	 * @param horse the horse to perform the action on
	 */
	public HorseActionAccessor(EQHorse horse) {
		super(horse);
	}

	/**
	 * Performs an action on the horse
	 *
	 * @param action the action to perform
	 * @param <A>    the action type
	 * @return the reaction to this action
	 */
	public <A extends HorseAction<R>, R extends ActionReaction> R processAction(A action) {
		// A cool down rejection returns before logging, so it neither counts as a recent action
		// nor changes associations or tags.
		if (isWithinCoolDown(action)) {
			notifyPlayer(action, I18n.getLabel("horse.action.cool-down"));
			return action.rejection();
		}

		// The action is logged before recent actions are read, so the list fetched next may
		// already include it.
		horseActionLogSession.logAction(horse, action.getType());

		var recentActions = horseActionLogSession.getRecentActions(horse);
		for (var recentAction : recentActions) {
			// Each recent action's association with this action type is raised by 0.2.
			horseActionAssociationSession.updateAssociationBetweenActions(horse, recentAction, action.getType(), 0.2f);
		}

		var associatedActionTypes = horseActionAssociationSession.retrieveAssociatedActions(horse, action);

		boolean reject = shouldRejectAction(action, associatedActionTypes);

		// Learned actions run whether or not this action ends up rejected.
		executeLearnedActions(associatedActionTypes);

		var tackTags = getTagsToUpdate(action);
		// For an action that affects tack, a rejection lowers every attached tack tag and an
		// acceptance raises it.
		if (reject) {
			notifyPlayer(action, I18n.getLabel("horse.action.rejected"));
			tackTags.forEach(t -> horse.getTags().decreaseValueForTag(t.getTagId()));
		} else {
			executeAction(action);
			tackTags.forEach(t -> horse.getTags().increaseValueForTag(t.getTagId()));
		}

		return action.buildReaction(reject);
	}

	private boolean isWithinCoolDown(HorseAction<?> action) {
		if (action.getCoolDownDuration().isZero()) {
			return false;
		}

		var durationSinceLast = horseActionLogSession.getDurationSinceActionTypeLastPerformedForHorse(horse, action.getType());
		// Empty means this action type was never logged for the horse, so there is no cool down.
		return durationSinceLast.isPresent() &&
				durationSinceLast.get().toMillis() < action.getCoolDownDuration().toMillis();
	}

	private void notifyPlayer(HorseAction<?> action, String message) {
		// Rate limited per action type; the toast is only sent when a player performed the action.
		if (lastRejectNotifyHandler.checkNotify(action.getType())) {
			action.getPerformingPlayer().ifPresent(p -> p.sendToast(message));
		}
	}

	private <A extends HorseAction<R>, R extends ActionReaction> boolean shouldRejectAction(A action, List<HorseActionType> associatedActionTypes) {
		// Turning the flag off disables every rejection, including forced ones.
		if (FeatureFlag.ACTION_REJECT.isDisabled()) {
			return false;
		}

		if (action.forceReject()) {
			return true;
		}

		if (!action.canReject()) {
			return false;
		}

		// Checks short-circuit in this order, so rejecters are only asked when type and tag checks
		// both pass.
		return shouldRejectBasedOnTypes(associatedActionTypes) ||
				shouldRejectBasedOnTags(action) ||
				shouldRejectBasedOnRejecters(action);
	}

	private <A extends HorseAction<R>, R extends ActionReaction> List<ItemTag> getTagsToUpdate(A action) {
		if (!action.affectsTack()) {
			return Collections.emptyList();
		}

		// Collects the tags of every attached tack; a tag shared by two tacks appears twice and is
		// updated twice.
		return horse.getTacks().getAllTack().stream().flatMap(tack -> tack.tack().getTags().stream()).toList();
	}

	// If the tags total a negative value, get their probability of rejection
	private boolean shouldRejectBasedOnTags(HorseAction<?> action) {
		double value = 0;
		for (var tag : action.getTags()) {
			value += horse.getTags().getValueForTag(tag.getTagId());
		}

		if (value >= 0) {
			return false;
		}

		// The magnitude of a negative total is the percentage chance, capped at 100; a total of
		// -30 gives a 30% chance.
		double absValue = Math.abs(value);
		Double percentage = NumberUtils.keepWithinRange(absValue, 0d, 100d);
		return ProbabilityUtils.testPercentageProbability(percentage);
	}

	private boolean shouldRejectBasedOnRejecters(HorseAction<?> action) {
		return horseActionRejecters.stream().anyMatch(r -> r.shouldReject(horse, action));
	}

	private void executeLearnedActions(List<HorseActionType> associatedActionTypes) {
		if (FeatureFlag.PERFORM_LEARNED_ACTIONS.isDisabled()) {
			return;
		}

		// Each associated type's learnable actions run when shouldExecute allows; their tag
		// updates are applied right away.
		associatedActionTypes.stream()
				.flatMap(a -> learnableActionSession.getLearnableActions(horse, a).stream())
				.filter(LearnableAction::shouldExecute)
				.forEach(this::executeAction);
	}

	private void executeAction(HorseAction<?> action) {
		var payload = new HorseActionExecutePayload();
		action.execute(payload);

		processTagUpdates(payload);
	}

	private void processTagUpdates(HorseActionExecutePayload payload) {
		var tagUpdates = payload.getTagUpdates();

		for (var update : tagUpdates.entrySet()) {
			horse.getTags().offsetValueForTag(update.getKey(), update.getValue());
		}
	}

	/**
	 * Rejection calculated from the associated action types. Each action is weighted by its position in the list,
	 * earlier actions weighing more. Positive actions add their weight to the score, negative actions subtract it,
	 * and neutral actions do not affect the score.
	 *
	 * @param types all associated action types
	 * @return true if the resulting score is negative
	 */
	private boolean shouldRejectBasedOnTypes(List<HorseActionType> types) {
		// Weights run from the list size down to 1; with [NEGATIVE, POSITIVE, POSITIVE] the score
		// is -3+2+1=0, so no rejection.
		int starting = types.size();
		int score = 0;
		for (var associatedAction : types) {
			switch (associatedAction.getPositivity()) {
				case POSITIVE -> score += starting;
				case NEGATIVE -> score -= starting;
				case NEUTRAL -> score += 0;
			}
			starting--;
		}

		boolean reject = score < 0;
		return reject;
	}

	/**
	 * Rejection notifications should be rate limited so the player hears fewer rejection messages.
	 */
	private static class LastRejectNotifyHandler {

		private final Map<HorseActionType, Long> map = new EnumMap<>(HorseActionType.class);

		/**
		 * Only fire the rejection notify if it was not fired in the last 5 seconds
		 *
		 * @param type the horse action type being rejected
		 * @return true if the rejection message should be fired
		 */
		public synchronized boolean checkNotify(HorseActionType type) {
			Long timeStamp = map.get(type);

			// The timestamp is only refreshed when a toast fires, so repeats within five seconds
			// do not extend the wait.
			if (timeStamp == null || DateUtils.secondsSince(timeStamp) >= 5) {
				map.put(type, System.currentTimeMillis());
				return true;
			}

			return false;
		}

	}

}
