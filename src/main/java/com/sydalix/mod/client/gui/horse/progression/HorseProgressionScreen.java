/*
 * Shows a horse's progression as a title with its name, a line with its current XP, and a
 * scrollable milestone list below. showScreen pushes a new instance onto ScreenStack, and m_7856_
 * builds the list widget. That widget then gets scroll and click events before the default Screen
 * handling, and closing pops the stack.
 */
package com.sydalix.mod.client.gui.horse.progression;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.horse.progression.HorseProgressionMilestoneInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class HorseProgressionScreen extends Screen {
    private final HorseSimple horse;
    private final List<HorseProgressionMilestoneInfo> milestoneInfos;
    private HorseProgressionMilestoneListWidget horseProgressionMilestoneListWidget;

    public static void showScreen(HorseSimple horse, List<HorseProgressionMilestoneInfo> milestoneInfos) {
        var screen = new HorseProgressionScreen(horse, milestoneInfos);
        // Only pushes onto ScreenStack; unlike the sale history menu, it makes no direct call into
        // Minecraft here.
        ScreenStack.getInstance().push(screen);
    }

    protected HorseProgressionScreen(HorseSimple horse, List<HorseProgressionMilestoneInfo> milestoneInfos) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.progression.menu.title", horse.name())));

        this.horse = horse;
        this.milestoneInfos = milestoneInfos;
    }

    @Override
    protected void m_7856_() {
        // The list fills the window less 10-pixel side margins, 45 pixels at the top for the title
        // and XP line, and 10 at the bottom. For example, a 400x300 window gives a 380x245 list at
        // (10, 45).
        this.horseProgressionMilestoneListWidget = new HorseProgressionMilestoneListWidget(
                10, 45,
                this.f_96543_ - 20, this.f_96544_ - 55,
                this.horse.xp(),
                this.milestoneInfos);

        m_142416_(this.horseProgressionMilestoneListWidget);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Rebuilt each frame from horse.xp(), centered at half the width at y 25.
        var currentXpField = ECField.Builder.start(this.f_96543_ / 2, 25, this.f_96543_ - 20)
                .withValue(I18n.getLabel("horse.progression.menu.field.xp.label", this.horse.xp()))
                .centerAligned()
                .complete();
        currentXpField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        // super runs last, so child widgets, including the list, draw over the background and
        // header text.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // The list widget gets the event first, and the default Screen handling runs only when it
        // returns false. Both handlers rely on m_7856_ having set the field.
        return this.horseProgressionMilestoneListWidget.m_6050_(mouseX, mouseY, scroll) || super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int action) {
        return this.horseProgressionMilestoneListWidget.m_6375_(mouseX, mouseY, action) || super.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_7379_() {
        // super runs first, then ScreenStack.back() drops this screen from the stack.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
