/*
 * Base for horse actions that can be learned, passing the horse and, optionally, a player to
 * HorseAction. shouldExecute returns true unless a subclass overrides it. execute is redeclared
 * abstract, so every concrete subclass must supply it.
 */
package com.sydalix.core.horse.action.learnable;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;
import com.sydalix.core.horse.action.HorseActionExecutePayload;
import com.sydalix.core.player.ECPlayer;

public abstract class LearnableAction<R extends ActionReaction> extends HorseAction<R> {
  protected LearnableAction(EQHorse horse) {
    super(horse);
  }

  protected LearnableAction(EQHorse horse, ECPlayer player) {
    super(horse, player);
  }

  public boolean shouldExecute() {
    return true;
  }

  @Override
  public abstract void execute(HorseActionExecutePayload payload);

}
