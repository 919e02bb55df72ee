/*
 * A picker that lists coat colors and passes the chosen one to a callback supplied by the caller.
 * m_7856_ builds the list widget below the title, with 10-pixel margins, and the list gets wheel
 * and click input before the superclass. Choosing a color steps back on ScreenStack first and only
 * then calls the callback.
 */
package com.sydalix.mod.client.gui.horse.color;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;

public class HorseColorSelectScreen extends Screen {
    private final List<HorseCoatColor> available;
    private final Consumer<HorseCoatColor> onClick;
    private HorseColorSelectListWidget selectListWidget;


    public static void showScreen(List<HorseCoatColor> available, Consumer<HorseCoatColor> onClick) {
        HorseColorSelectScreen screen = new HorseColorSelectScreen(available, onClick);
        ScreenStack.getInstance().push(screen);
    }

    protected HorseColorSelectScreen(List<HorseCoatColor> available, Consumer<HorseCoatColor> onClick) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.color-select.menu.title")));

        this.available = available;
        this.onClick = onClick;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // An empty available list makes the list widget offer every color.
        this.selectListWidget = new HorseColorSelectListWidget(10, 35, this.f_96543_ - 20, this.f_96544_ - 45, this.available, this::onClick);
    }

    private void onClick(HorseCoatColor color) {
        this.m_7379_();
        this.onClick.accept(color);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        this.selectListWidget.m_6305_(poseStack, mouseX, mouseY, partialTick);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double partialTick) {
        // Arguments go to the list unchanged; the superclass sees the event only when the list
        // returns false.
        return this.selectListWidget.m_6050_(mouseX, mouseY, partialTick) || super.m_6050_(mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int partialTick) {
        return this.selectListWidget.m_6375_(mouseX, mouseY, partialTick) || super.m_6375_(mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // The superclass is not called; closing only steps ScreenStack back.
        ScreenStack.getInstance().back();
    }
}
