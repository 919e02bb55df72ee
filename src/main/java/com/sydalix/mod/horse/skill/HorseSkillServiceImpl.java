/*
 * Shows a horse's skills screen by sending the player one packet that holds the horse in simple
 * form and its skills converted to simple skills.
 */
package com.sydalix.mod.horse.skill;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.HorseTransformer;
import com.sydalix.core.skill.Skill;
import com.sydalix.core.skill.SkillSimple;
import com.sydalix.core.skill.SkillTransformer;
import com.sydalix.mod.packet.ClientBoundHorseSkillMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class HorseSkillServiceImpl implements HorseSkillService {
 @Service
 private SkillTransformer skillTransformer;

 @Service
 private HorseTransformer horseTransformer;

 @Override
 public void showHorseSkillsScreenToPlayer(OnlinePlayer player, EQHorse horse) {
  HorseSimple horseSimple = horseTransformer.toSimple(horse);
  // Skills are read from the horse on each call, so the screen reflects them as they are when it
  // is opened.
  List<Skill> skills = horse.getSkill().getSkills();
  List<SkillSimple> skillSimples = skillTransformer.toSimpleList(skills);
  ClientBoundHorseSkillMenuOpenPacket packet = new ClientBoundHorseSkillMenuOpenPacket(
   horseSimple, skillSimples
  );
  player.sendPacket(packet);
 }
}
