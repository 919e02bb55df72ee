/*
 * Shows a horse's skills on a full screen. showMenu builds the screen and pushes it on the
 * ScreenStack, and m_7379_ calls back on that stack, so each open is paired with one back call.
 * The title is the localized horse-skills-menu.title label filled with the horse name. m_7856_
 * places a back button and a scrolling HorseSkillListWidget below it, and scroll input reaching
 * the screen is handed straight to that list.
 */
package com.sydalix.mod.client.gui.horse.skill;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.skill.SkillSimple;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class HorseSkillListScreen extends Screen {

  private final HorseSimple horse;
  private final List<SkillSimple> skills;

  public static void showMenu(HorseSimple horse, List<SkillSimple> skills) {
    final HorseSkillListScreen screen = new HorseSkillListScreen(horse, skills);
    ScreenStack.getInstance().push(screen);
  }

  /**
   * Stays null until m_7856_ runs, because its size is computed from f_96543_ and f_96544_.
   */
  private HorseSkillListWidget skillList = null;

  protected HorseSkillListScreen(HorseSimple horse, List<SkillSimple> skills) {
    super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-skills-menu.title", horse.name())));
    this.horse = horse;
    this.skills = skills;
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    m_142416_(new BackButton(10, 10));
    // The list starts at (10, 35), under the back button at (10, 10), and is 20 less than f_96543_
    // and 45 less than f_96544_, so it ends 10 short of both.
    this.skillList = new HorseSkillListWidget(10, 35, this.f_96543_ - 20, this.f_96544_ - 45, this.skills);
    m_142416_(this.skillList);
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    // The background is drawn first, then the title, then super draws the registered widgets over
    // them.
    this.m_7333_(poseStack);
    m_93215_(poseStack, this.f_96547_, this.f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
    super.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }

  @Override
  public boolean m_6050_(double mouseX, double mouseY, double scroll) {
    // Every scroll goes to the list wherever the pointer is, and the list's result is returned as
    // the handled flag.
    return this.skillList.m_6050_(mouseX, mouseY, scroll);
  }

  @Override
  public void m_7379_() {
    super.m_7379_();
    ScreenStack.getInstance().back();
  }
}
