/*
 * Base for relationship goals. Running needs the relationships flag, m_20160_ false, horse data
 * present and the subclass's canPerform true. Start and stop call m_26573_ on m_21573_, and stop
 * also sets a halt gait.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.core.horse.gait.Halt;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.AbstractHorseGoal;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class HorseRelationshipGoal extends AbstractHorseGoal {

 HorseRelationshipGoal(EntityHorse entityHorse) {
  super(entityHorse);
  this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.TARGET));
 }

 @Override
 public final boolean shouldRun() {
  return FeatureFlag.RELATIONSHIPS.isEnabled()
      && !entityHorse.m_20160_()
      && entityHorse.getHorseData() != null
      && canPerform();
 }

 @Override
 public final boolean shouldContinueToUse() {
  // Continuing skips the flag and data checks and rechecks only m_20160_ and canPerform.
  return !entityHorse.m_20160_() && canPerform();
 }

 abstract boolean canPerform();

 @Override
 public void startGoal() {
  entityHorse.m_21573_().m_26573_();
 }

 @Override
 public void stopGoal() {
  entityHorse.m_21573_().m_26573_();
  entityHorse.setGait(Halt.DEFAULT);
 }
}
