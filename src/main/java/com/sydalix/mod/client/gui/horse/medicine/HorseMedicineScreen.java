/*
 * Read-only, scrollable list of a horse's medicines, shown by showHorseMedicinesMenu, which pushes
 * the screen onto the ScreenStack. Each render rebuilds one HorseMedicineWidget per medicine,
 * stacking them downward from y 25, shifted by the scroll offset, and records the resulting
 * totalHeight. The scroll handler clamps the offset using that last recorded height. Closing the
 * screen steps the ScreenStack back.
 */
package com.sydalix.mod.client.gui.horse.medicine;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.medicine.HorseMedicineInformation;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorseMedicineScreen extends Screen {

    private final HorseSimple horse;
    private final List<HorseMedicineInformation> medicines;

    public static void showHorseMedicinesMenu(HorseSimple horse, List<HorseMedicineInformation> medicines) {
        HorseMedicineScreen prompt = new HorseMedicineScreen(horse, medicines);
        ScreenStack.getInstance().push(prompt);
    }

    /**
     * Vertical offset in pixels. It is kept at or below 0, so content can only move up from its
     * resting position.
     */
    private int scroll = 0;
    /**
     * Written during render and read by the scroll handler; it stays 0 until the first frame has
     * been drawn.
     */
    private int totalHeight = 0;

    public HorseMedicineScreen(HorseSimple horse, List<HorseMedicineInformation> medicines) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-medicine.menu.title", horse.name())));
        this.horse = horse;
        this.medicines = medicines;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The back button sits 30 above the bottom edge given by f_96544_.
        m_142416_(new BackButton(10, f_96544_ - 30));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Starts below the title drawn at y 10. Each widget is followed by a 5 px gap, so
        // totalHeight includes one trailing gap.
        int y = 25;
        for (var medicine : this.medicines) {
            var widget = new HorseMedicineWidget(10, y + scroll, this.f_96543_ - 20, medicine);
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
            y += widget.m_93694_() + 5;
        }

        this.totalHeight = y;

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Each scroll unit moves the content by 12 px, and a positive delta raises the offset
        // toward 0.
        double newVal = this.scroll + (scroll * 12);
        if (newVal > 0) {
            newVal = 0;
        } else {
            // Example: totalHeight 400 and f_96544_ 240 give a limit of 400 - 120 + 10 = 290, so
            // an offset of -300 is clamped to -290. A list with totalHeight below 110 gets a limit
            // of 0, which pins the offset at 0.
            double limit = Math.max(0, this.totalHeight - (this.f_96544_ / 2.0) + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }

        this.scroll = (int) newVal;

        // The event is reported as unhandled even when the offset changes.
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
