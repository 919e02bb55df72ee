/*
 * Play action that calls m_24901_ for each horse every tick until three seconds after the action
 * starts.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.common.util.DateUtils;
import com.sydalix.mod.client.horse.EntityHorse;

public class JumpPlayAction extends HorsePlayAction {

 @Override
 public void tickHorse(EntityHorse horse) {
  horse.m_21569_().m_24901_();
 }

 @Override
 public boolean isDone() {
  return DateUtils.secondsSince(startTime) >= 3;
 }
}
