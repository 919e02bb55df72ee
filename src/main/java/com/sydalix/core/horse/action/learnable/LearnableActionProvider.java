/*
 * Supplies one learnable action instance for a given horse; LearnableActionSessionImpl asks every
 * injected provider.
 */
package com.sydalix.core.horse.action.learnable;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;

public interface LearnableActionProvider {
  LearnableAction<ActionReaction> getLearnableActionForHorse(EQHorse horse);
}
