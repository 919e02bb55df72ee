/*
 * Gathers learnable actions by asking each injected provider for the horse's action and keeping
 * those whose type equals the requested one. Each call builds a new list in provider iteration
 * order. The list is empty when no provider's action matches.
 */
package com.sydalix.core.horse.action.learnable;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;

import java.util.ArrayList;
import java.util.List;

public class LearnableActionSessionImpl implements LearnableActionSession {

  @Service
  private ServiceInstance<LearnableActionProvider> learnableActionProviders;

  @Override
  public List<LearnableAction<ActionReaction>> getLearnableActions(EQHorse horse, HorseActionType action) {
    List<LearnableAction<ActionReaction>> learnableActions = new ArrayList<>();
    for (LearnableActionProvider provider : learnableActionProviders)
    {
      LearnableAction<ActionReaction> learnableAction = provider.getLearnableActionForHorse(horse);
      if (learnableAction.getType().equals(action))
        learnableActions.add(learnableAction);
    }
    return learnableActions;
  }

}
