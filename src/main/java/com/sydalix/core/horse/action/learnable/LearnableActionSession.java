/*
 * Contract for collecting a horse's learnable actions whose type matches a requested action type.
 */
package com.sydalix.core.horse.action.learnable;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;

import java.util.List;

public interface LearnableActionSession {
  List<LearnableAction<ActionReaction>> getLearnableActions(EQHorse horse, HorseActionType action);
}
