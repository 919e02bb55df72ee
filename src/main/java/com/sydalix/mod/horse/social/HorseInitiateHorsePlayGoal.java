/*
 * Goal, gated by the relationships flag and m_20160_, by which a horse starts play with a friend
 * through a chain of phases. FindFriend searches nearby horses, or WalkTowards runs directly if a
 * friend was already set. A phase's tick returns true when it is finished, and its stop chooses
 * nextPhase, which tickGoal then starts. WalkTowards leads to Play, which gives both horses one
 * random play action. The goal ends once no next phase is set.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.time.Duration;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HorseInitiateHorsePlayGoal extends AbstractHorseGoal {
 private EntityHorse friend = null;

 private Phase nextPhase = null;
 private Phase activePhase = null;

 private long lastInteractionCheck = 0;

 public HorseInitiateHorsePlayGoal(EntityHorse horse) {
  super(horse);
  this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET, Goal.Flag.JUMP));
 }

 public void setFriend(EntityHorse friend) {
  this.friend = friend;
 }

 @Override
 public boolean shouldRun() {
  return FeatureFlag.RELATIONSHIPS.isEnabled()
      && !entityHorse.m_20160_()
      && (friend != null || wantsToFindFriend())
  ;
 }

 private boolean wantsToFindFriend() {
  // Limited to one check per 120 seconds; the finally block stamps the time even when the
  // relationship lookup throws.
  if (DateUtils.secondsSince(lastInteractionCheck) <= 120) {
   return false;
  }
  try {
   Optional<Duration> durationSinceLastFriendInteraction = entityHorse
       .getHorseData()
       .getRelationships()
       .getLastInteractionWithAnyFriend();
   // A horse with no friend interaction, or none within the last hour, still has only a one
   // percent chance per check of wanting a friend.
   return (durationSinceLastFriendInteraction.isEmpty()
       || durationSinceLastFriendInteraction.get().toHours() >= 1)
       && entityHorse.m_21187_().nextFloat() <= 0.01F;
  } finally {
   lastInteractionCheck = System.currentTimeMillis();
  }
 }

 @Override
 public void startGoal() {
  entityHorse.m_21573_().m_26573_();
  // A friend set through setFriend skips the search phase.
  activePhase = (friend != null) ? new WalkTowards() : new FindFriend();
 }

 @Override
 public boolean shouldContinueToUse() {
  return FeatureFlag.RELATIONSHIPS.isEnabled()
      && !entityHorse.m_20160_()
      && activePhase != null;
 }

 @Override
 public void tickGoal() {
  // When a phase ends, its stop runs first because stop is what sets nextPhase; with no next
  // phase, activePhase becomes null and shouldContinueToUse ends the goal.
  boolean endPhase = activePhase.tick();
  if (endPhase) {
   activePhase.stop();
   if (nextPhase != null) {
    activePhase = nextPhase;
    activePhase.start();
    nextPhase = null;
   } else {
    activePhase = null;
   }
  }
 }

 @Override
 public void stopGoal() {
  activePhase = null;
  friend = null;
 }

 private abstract class Phase {
  void start() { }

  abstract boolean tick();

  void stop() { }
 }

 public class FindFriend extends Phase {
  private long phaseAge = 0;

  @Override
  boolean tick() {
   // The search gives up after 100 tick calls; a friend set from outside during the search also
   // ends it.
   if (phaseAge >= 100) {
    return true;
   }
   if (friend != null) {
    return true;
   }
   List<EntityHorse> nearbyHorses = entityHorse.f_19853_.m_45971_(
       EntityHorse.class,
       TargetingConditions.m_148353_(),
       entityHorse,
       new AABB(entityHorse.m_142538_()).m_82400_(30));
   Optional<EntityHorse> nearbyFriend = nearbyHorses
       .stream()
       .filter(h -> h.getHorseData() != null)
       .filter(h -> entityHorse.getHorseData().getRelationships().offerInteraction(h.getHorseData()))
       .findFirst();

   phaseAge++;

   if (nearbyFriend.isPresent()) {
    friend = nearbyFriend.get();
    return true;
   }
   return false;
  }

  @Override
  public void stop() {
   // Only a found friend moves on to WalkTowards; otherwise the chain ends here.
   if (friend != null) {
    nextPhase = new WalkTowards();
   }
  }
 }

 public class WalkTowards extends Phase {

  @Override
  boolean tick() {
   Vec3 pos = friend.m_20182_();
   entityHorse.m_21566_().m_6849_(pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), 1);

   // Finishes once m_82554_ between the two positions is at most 2.
   return entityHorse.m_20182_().m_82554_(pos) <= 2;
  }

  @Override
  void stop() {
   nextPhase = new Play();
  }
 }

 public class Play extends Phase {
  private final HorsePlayAction action = decideRandomPlayAction();

  @Override
  void start() {
   if (action != null) {
    entityHorse.getPlayActionGoal().setPlayAction(action);
    // Both horses get the same action object, so they share its start time and horse list.
    friend.getPlayActionGoal().setPlayAction(action);
   }
  }

  @Override
  boolean tick() {
   return true;
  }

  @Override
  void stop() {
   // Each side records an interaction of 5 with the other horse.
   entityHorse.getHorseData().getRelationships().createInteractionWithHorse(friend.getHorseData(), 5);
   friend.getHorseData().getRelationships().createInteractionWithHorse(entityHorse.getHorseData(), 5);
   nextPhase = null;
  }

  private HorsePlayAction decideRandomPlayAction() {
   List<HorsePlayAction> actions = List.of(
       new JumpPlayAction(),
       new MutualGroomPlayAction(),
       new RunTogetherPlayAction()
   );
   actions = actions.stream().toList();
   if (actions.isEmpty()) {
    return null;
   }
   return ListUtils.getRandomItem(actions);
  }
 }
}
