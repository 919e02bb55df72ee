package com.sydalix.mod.horse.social;

import com.sydalix.mod.client.horse.EntityHorse;

import java.util.ArrayList;
import java.util.List;

/**
 * A swappable set of instructions for a {@link HorsePlayActionGoal} goal.
 *
 * <p>One action is shared by all horses that participate in it.</p>
 */
public abstract class HorsePlayAction {
 /**
  * Every horse that joined, in join order; tick() visits all of them.
  */
 final List<EntityHorse> horses = new ArrayList<>();
 /**
  * Null until start() passes canUse().
  */
 Long startTime;

 /**
  * Adds a new horse to the play action.
  * @param horse the horse to add
  */
 public void addHorse(EntityHorse horse) {
  horses.add(horse);
  // The first horse to join starts the action; later ones only get startHorse. If canUse() fails,
  // the action stays unstarted and the next horse to join retries.
  if (this.isStarted()) {
   this.startHorse(horse);
  } else {
   this.start();
  }
 }

 /**
  * Gets whether this action can start.
  * @return if the action's prerequisite conditions are met
  */
 public boolean canUse() {
  return true;
 }

 /**
  * Gets whether this play action has started.
  * @return if the action has started for horses to perform
  */
 public final boolean isStarted() {
  return startTime != null;
 }

 /**
  * Starts the play action if it can be used.
  */
 public final void start() {
  if (canUse()) {
   // Milliseconds; subclasses measure duration from this time.
   startTime = System.currentTimeMillis();
   this.onStart();
  }
 }

 public void startHorse(EntityHorse horse) {}

 void onStart() { }

 /**
  * Ticks the play action for all horses simultaneously.  Ticks here for shared actions.
  */
 public final void tick() {
  horses.forEach(this::tickHorse);
 }

 /**
  * Ticks the play action for the provided horse.
  * @param horse the horse to tick the action for
  */
 public abstract void tickHorse(EntityHorse horse);

 /**
  * Whether the play action is done.
  * @return whether the horse should stop performing this play action
  */
 public abstract boolean isDone();
}
