/*
 * Contract for changing how strongly a horse links two action types, and for listing the target
 * types whose link from an action is strong enough.
 */
package com.sydalix.core.horse.action.association;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.HorseAction;

import java.util.List;

public interface HorseActionAssociationSession {
  void updateAssociationBetweenActions(EQHorse horse, HorseActionType sourceAction, HorseActionType targetAction, float offsetAmount);
  List<HorseActionType> retrieveAssociatedActions(EQHorse horse, HorseAction<?> action);
}
