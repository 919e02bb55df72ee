/*
 * Horizontal strip of toggle buttons, one per ScrollableListItem, where at most maximumSelection
 * may be selected at once. Items are sorted by name and wrapped in SliderButtons. Every render
 * lays the buttons out left to right from f_93620_ plus the scroll offset and recomputes which
 * unselected buttons are disabled. A click goes to the first eligible button that accepts it and
 * then notifies the listeners with the selected IDs. Wheel movement and typed letters only change
 * scroll.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ScrollableList extends ECWidget
{
  private List<SliderButton> options;
  private final int maximumSelection;
  /**
   * Pixel offset added to every button's x; wheel input adds to it, and typing a letter replaces
   * it outright.
   */
  private int scroll = 0;
  private TextComponent tooltip = null;
  private final List<Consumer<List<Integer>>> selectionChangeListeners = new ArrayList<>();

  public ScrollableList(int x, int y, int width, int height, List<ScrollableListItem> items, int maximumSelection)
  {
    super(x, y, width, height);
    // Each button is built at x 0 with the list's y and height, and its real x is assigned on
    // every render. Stream.toList gives an unmodifiable list, so replacing the options goes
    // through setOptions.
    this.options = items.stream()
                        .sorted(Comparator.comparing(ScrollableListItem::getItemName))
                        .map(i -> new SliderButton(0, y, height, i.getItemId(), i.getItemName(), i.getDescription()))
                        .toList();
    this.maximumSelection = maximumSelection;
  }

  public void setOptions(List<ScrollableListItem> items)
  {
    // Selected IDs are captured before the buttons are replaced, so a selection survives a refresh
    // when the new items reuse the same IDs.
    List<Integer> selected = this.getSelected();
    this.options = items.stream()
                        .sorted(Comparator.comparing(ScrollableListItem::getItemName))
                        .map(i -> new SliderButton(0, this.f_93621_, this.f_93619_, i.getItemId(), i.getItemName(),
                                                   i.getDescription()))
                        .toList();
    for (SliderButton option : this.options)
    {
      option.setSelected(selected.contains(option.getID()));
      // The new buttons start unselected, so this count only covers options handled earlier in the
      // loop. The disabled flags are recomputed for every option on the next render.
      if (this.getSelectedCount() >= this.maximumSelection)
      {
        option.setDisabled(!option.isSelected());
      }
      else
      {
        option.setDisabled(false);
      }
    }
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
  {
    AtomicInteger i = new AtomicInteger(0);
    this.tooltip = null;
    options.forEach(option ->
                    {
                      // The tooltip is cleared each frame, and the last hovered option with a
                      // non-null tooltip wins. The hover test runs before the option is moved, so
                      // it sees the x from the previous render.
                      if (option.getTooltip() != null && option.m_5953_(mouseX, mouseY))
                      {
                        this.tooltip = ComponentUtil.buildColoredTextComponent(option.getTooltip());
                      }
                      // getAndAdd returns the running offset and then advances it by this option's
                      // m_5711_() plus a 5 pixel gap. With values 40 and 60 and scroll -6, the
                      // first option lands at dx(-6) and the second at dx(39).
                      option.f_93620_ = this.dx(i.getAndAdd(option.m_5711_() + 5) + this.scroll);
                      // At the maximum, only already selected options stay enabled so they can
                      // still be turned off. With a maximum of 2 and 2 selected, every other
                      // option is disabled.
                      if (this.getSelectedCount() >= this.maximumSelection)
                      {
                        option.setDisabled(!option.isSelected());
                      }
                      else
                      {
                        option.setDisabled(false);
                      }
                      option.m_6305_(poseStack, mouseX, mouseY, partialTick);
                    });
  }

  public TextComponent getTooltip()
  {
    return this.tooltip;
  }

  public List<Integer> getSelected()
  {
    return this.options.stream()
                       .filter(SliderButton::isSelected)
                       .map(SliderButton::getID)
                       .toList();
  }

  /**
   * Marks options by ID without checking maximumSelection and without notifying listeners.
   */
  public void setSelected(List<Integer> values)
  {
    for (SliderButton option : this.options)
    {
      option.setSelected(values.contains(option.getID()));
    }
  }

  private int getSelectedCount()
  {
    return (int) this.options.stream()
                             .filter(SliderButton::isSelected)
                             .count();
  }

  public void onSelectionChanged(Consumer<List<Integer>> listener)
  {
    this.selectionChangeListeners.add(listener);
  }

  private void fireSelectionChange()
  {
    List<Integer> selection = this.getSelected();
    this.selectionChangeListeners.forEach(listener -> listener.accept(selection));
  }

  @Override
  public boolean m_6050_(double x, double y, double scroll)
  {
    // Skips ECWidget's bounds check, so wheel input scrolls the list wherever the mouse is. Each
    // unit moves 6 pixels, and a value of 0.5 adds 3 once the compound assignment narrows the sum
    // back to int.
    this.scroll += scroll * 6;
    return false;
  }

  @Override
  protected boolean onClick(double mouseX, double mouseY, int button)
  {
    // The count is taken once, before any toggle. An option may take the click if it is already
    // selected, so it can be turned off, or if fewer than maximumSelection are selected. The first
    // option whose m_6375_ returns true ends the loop and fires the listeners.
    int selected = this.getSelectedCount();
    for (SliderButton option : this.options)
    {
      if ((option.isSelected() || selected < this.maximumSelection) && option.m_6375_(mouseX, mouseY, button))
      {
        this.fireSelectionChange();
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean m_5534_(char typed, int shift)
  {
    AtomicInteger offset = new AtomicInteger(0);
    AtomicBoolean success = new AtomicBoolean(false);
    options.forEach(option ->
    {
      if (!success.get())
      {
        String message = option.getLabel();
        // Compares first characters case-insensitively, so an empty label would make charAt(0)
        // throw.
        if (message.toLowerCase().charAt(0) == String.valueOf(typed).toLowerCase().charAt(0))
        {
          // Scroll becomes the negated offset summed over the options before the match. With
          // labels Apple and Bay, typing b uses only Apple's share.
          this.scroll = -offset.get();
          success.set(true);
        }
        // Each option adds Mth.m_14143_ of the client font's m_92865_().m_92353_ value for its
        // label, plus f_93619_ minus 4. Once success is set, the remaining options are skipped.
        offset.addAndGet(Mth.m_14143_(Minecraft.m_91087_().f_91062_.m_92865_().m_92353_(
                message)) + this.f_93619_ - 4);
      }
    });
    return success.get();
  }
}
