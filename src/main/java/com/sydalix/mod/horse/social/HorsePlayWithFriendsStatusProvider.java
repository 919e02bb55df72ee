/*
 * Supplies a high-priority status label saying the horse is playing with friends whenever its
 * entity's play action goal has an action set.
 */
package com.sydalix.mod.horse.social;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.status.HorseStatusPriority;
import com.sydalix.core.horse.status.HorseStatusProvider;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;

import java.util.Optional;

public class HorsePlayWithFriendsStatusProvider implements HorseStatusProvider {
 @Service
 private StandardHorseEntitySession standardHorseEntitySession;

 @Override
 public Optional<String> resolve(EQHorse horse) {
  // Horses without an entity in the session, or whose goal holds no action, yield an empty result.
  Optional<EntityHorse> entity = standardHorseEntitySession.findEntityForHorse(horse);
  if (entity.isPresent()) {
   EntityHorse e = entity.get();
   HorsePlayActionGoal friendGoal = e.getPlayActionGoal();
   if (friendGoal.canPerform()) {
    return Optional.of((I18n.getLabel("horse.status.playing-with-friends")));
   }
  }
  return Optional.empty();
 }

 @Override
 public HorseStatusPriority priority() {
  return HorseStatusPriority.HIGH;
 }
}
