/*
 * Screen that lets the player pick horse coat markings and hands the choice to a callback.
 * showScreen pushes it onto the ScreenStack, and m_7856_ builds the scrollable list from the
 * available and preselected markings, plus a confirm button. Confirming succeeds only when no two
 * chosen markings share a MarkingGroup; the screen then pops itself off the stack and passes the
 * selected list to the consumer. Render, scroll and click events go to the list widget before the
 * base screen.
 */
package com.sydalix.mod.client.gui.horse.marking;

import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;

public class HorseMarkingSelectScreen extends Screen {

    private final List<HorseCoatMarking> available;
    private final List<HorseCoatMarking> selected;

    /**
     * Receives the confirmed markings. Only onClick calls it, so closing the screen any other way
     * delivers nothing.
     */
    private final Consumer<List<HorseCoatMarking>> onClick;
    /**
     * Created in m_7856_, so it stays null until m_7856_ has run; onClick, rendering and input
     * handling all dereference it.
     */
    private HorseMarkingSelectListWidget selectListWidget;

    public static void showScreen(List<HorseCoatMarking> available, List<HorseCoatMarking> selected, Consumer<List<HorseCoatMarking>> onClick) {
        var screen = new HorseMarkingSelectScreen(available, selected, onClick);
        ScreenStack.getInstance().push(screen);
    }

    protected HorseMarkingSelectScreen(List<HorseCoatMarking> available, List<HorseCoatMarking> selected, Consumer<List<HorseCoatMarking>> onClick) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.marking-select.menu.title")));
        this.available = available;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The list is inset at 10,35 and is 100 narrower than f_96543_ and 55 shorter than
        // f_96544_.
        this.selectListWidget = new HorseMarkingSelectListWidget(10, 35, this.f_96543_ - 100, this.f_96544_ - 55, this.available, this.selected);

        var confirmButton = ECButton.Builder
                .start(this.f_96543_ - 10, this.f_96544_ - 30, 80, 20)
                .withLabel(I18n.getLabel("horse.marking-select.menu.button.confirm.label"))
                .withOnClick(this::onClick)
                .rightAligned()
                .complete();

        m_142416_(confirmButton);
    }

    private void onClick() {
        if (hasMoreThanOneFromTheSameGroup()) {
            return; // Cannot click unless you only have one from each group.
        }

        // The screen leaves the ScreenStack before the consumer receives the list, so the consumer
        // runs with this screen already popped.
        this.m_7379_();
        this.onClick.accept(selectListWidget.getSelectedMarkings());
    }

    /**
     * Walks the selected markings in list order and returns true at the first one whose group was
     * already seen. For example, two markings from one group give true, while one marking per
     * group, or no selection at all, gives false.
     */
    private boolean hasMoreThanOneFromTheSameGroup() {
        Set<HorseCoatMarking.MarkingGroup> selectedGroups = new LinkedHashSet<>();
        for (var selectedMarking : selectListWidget.getSelectedMarkings()) {
            if (selectedGroups.contains(selectedMarking.getGroup())) {
                return true;
            }

            selectedGroups.add(selectedMarking.getGroup());
        }

        return false;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Draw order: background first, then the title centred at half of f_96543_ at y 10, then
        // the list, and finally the base screen, so added widgets such as the confirm button draw
        // last.
        this.m_7333_(poseStack);

        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        this.selectListWidget.m_6305_(poseStack, mouseX, mouseY, partialTick);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The list gets the event first. The base screen handles it only when the list returns
        // false.
        return this.selectListWidget.m_6050_(mouseX, mouseY, delta) || super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return this.selectListWidget.m_6375_(mouseX, mouseY, button) || super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // Closing only steps the ScreenStack back.
        ScreenStack.getInstance().back();
    }

}
