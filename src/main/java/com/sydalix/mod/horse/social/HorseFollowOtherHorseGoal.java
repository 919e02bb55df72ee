/*
 * Goal that makes a horse follow another horse. followHorse sets the target, which lets the goal
 * run, and each tick passes the target's current position to m_6849_. Stopping clears the target.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.phys.Vec3;

public class HorseFollowOtherHorseGoal extends HorseRelationshipGoal {
 private EntityHorse horseToFollow;

 public HorseFollowOtherHorseGoal(EntityHorse horse) {
  super(horse);
 }

 @Override
 boolean canPerform() {
  return horseToFollow != null;
 }

 public void followHorse(EntityHorse horseToFollow) {
  this.horseToFollow = horseToFollow;
 }

 public void stopFollowingHorse() {
  this.followHorse(null);
 }

 @Override
 public void startGoal() {
  super.startGoal();
  HorseSubGait gait = horseToFollow.getGait();
  // If the leader's gait has zero speed, the follower uses its highest available gait instead, so
  // it does not copy a standstill.
  if (gait.getBlocksPerSecond() == 0) {
   gait = entityHorse.getHorseData().getGait().getHighestAvailable();
  }
  entityHorse.setGait(gait);
 }

 @Override
 public void tickGoal() {
  Vec3 position = horseToFollow.m_20182_();
  entityHorse.m_21566_().m_6849_(position.m_7096_(), position.m_7098_(), position.m_7094_(), 1);
 }

 @Override
 public void stopGoal() {
  super.stopGoal();
  horseToFollow = null;
 }
}
