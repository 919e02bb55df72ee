/*
 * Goal that carries out a shared play action for one horse. setPlayAction joins the horse to the
 * action and lets the goal run, and each tick performs the action until it reports done.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.mod.client.horse.EntityHorse;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class HorsePlayActionGoal extends HorseRelationshipGoal {
 private HorsePlayAction playAction = null;

 public HorsePlayActionGoal(EntityHorse horse) {
  super(horse);
  this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.TARGET));
 }

 @Override
 boolean canPerform() {
  return playAction != null;
 }

 public void setPlayAction(HorsePlayAction playAction) {
  if (playAction != null) {
   playAction.addHorse(entityHorse);
  }
  this.playAction = playAction;
 }

 public void clearPlayAction() {
  this.setPlayAction(null);
 }

 @Override
 public void startGoal() {
  playAction.startHorse(entityHorse);
 }

 @Override
 public void tickGoal() {
  HorsePlayAction action = playAction;
  if (action != null) {
   action.tickHorse(entityHorse);

   // Once done, the action is dropped, so canPerform turns false and the goal stops.
   if (action.isDone()) {
    this.playAction = null;
   }
  }
 }

 @Override
 public void stopGoal() {
  this.playAction = null;
 }
}
