/*
 * Holds a horse's skills in a scrollable panel, with one HorseSkillWidget per skill built once in
 * the constructor and a localized message for an empty list.
 */
package com.sydalix.mod.client.gui.horse.skill;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.skill.SkillSimple;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.List;

public class HorseSkillListWidget extends ScrollablePanelWidget<HorseSkillWidget> {

  private final List<HorseSkillWidget> widgets;

  protected HorseSkillListWidget(int x, int y, int width, int height, List<SkillSimple> skills) {
    super(x, y, width, height);
    // toList gives an unmodifiable list, so the items are fixed once built and a changed skill
    // list needs a new widget.
    this.widgets = skills.stream().map(s -> new HorseSkillWidget(dx(0), dy(0), getUsableWidth(), s)).toList();
  }

  @Override
  protected List<HorseSkillWidget> getItems() {
    return this.widgets;
  }

  @Override
  protected String getEmptyListLabel() {
    return I18n.getLabel("horse-skills.menu.no-skills-unlocked");
  }
}
