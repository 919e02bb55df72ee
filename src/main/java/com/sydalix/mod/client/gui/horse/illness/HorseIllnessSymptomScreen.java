/*
 * Lists a horse's illness symptoms, one HorseIllnessSymptomWidget per entry, in a column that
 * scrolls with the mouse wheel. showHorseSymptomsMenu pushes the screen onto the ScreenStack and
 * m_7379_ pops it. Rows are built anew on every m_6305_ call at y plus scroll and are not kept, so
 * they receive no clicks. The unscrolled bottom reached is stored in totalHeight for m_6050_ to
 * clamp against.
 */
package com.sydalix.mod.client.gui.horse.illness;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.illness.IllnessSymptomInformation;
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
public class HorseIllnessSymptomScreen extends Screen {

    public static void showHorseSymptomsMenu(HorseSimple horse, List<IllnessSymptomInformation> symptoms) {
        var prompt = new HorseIllnessSymptomScreen(horse, symptoms);
        ScreenStack.getInstance().push(prompt);
    }

    private int scroll = 0;
    private int totalHeight = 0;

    private final HorseSimple horse;
    private final List<IllnessSymptomInformation> symptoms;

    public HorseIllnessSymptomScreen(HorseSimple horse, List<IllnessSymptomInformation> symptoms) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information-menu.symptoms.title", horse.name())));
        this.horse = horse;
        this.symptoms = symptoms;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10 + scroll,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        int x = 10;
        int y = 35;

        for (var symptom : symptoms) {
            // Each widget is created at its scrolled y, drawn, then measured so the next one
            // starts 5 pixels below it.
            final var widget = new HorseIllnessSymptomWidget(x, y + scroll, f_96543_ - 20, symptom);
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);

            y += widget.m_93694_() + 5;
        }

        // Stored without scroll, so three rows 30 pixels tall give 35 + 3 × 35 = 140.
        totalHeight = y;
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // The offset is clamped between minus the limit and 0. The int cast truncates toward zero,
        // so -410.5 becomes -410.
        double newVal = this.scroll + scroll * 12;
        if (newVal > 0) {
            newVal = 0;
        } else {
            double limit = Math.max(0, totalHeight - (f_96544_ / 2.0) + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }

        this.scroll = (int) newVal;
        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
