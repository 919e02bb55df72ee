/*
 * Shows a horse's disciplines: a title with its name, an optional last-certification date, a
 * centered description, and a HorseDisciplineListWidget filling the space below. showScreen builds
 * the screen and pushes it onto the ScreenStack, and m_7379_ pops it with back(). m_7856_ creates
 * the description label and the list. Each m_6305_ call then lays the rows out top to bottom and
 * resizes the list to whatever room is left. Scroll and click events go to the list first and
 * reach the base Screen only if the list does not take them.
 */
package com.sydalix.mod.client.gui.horse.discipline;

import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.horse.discipline.HorseDisciplineInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Date;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class HorseDisciplineScreen extends Screen {

    public static void showScreen(HorseSimple horse, Date lastCertification, List<HorseDisciplineInfo> infoList) {
        var screen = new HorseDisciplineScreen(horse, lastCertification, infoList);
        ScreenStack.getInstance().push(screen);
    }

    private ECMultiLineField descriptionLabel = null;
    private HorseDisciplineListWidget disciplineListWidget;
    private final String lastCertificationLabelText = I18n.getLabel("horse.disciplines-menu.last-certification");

    private final HorseSimple horse;
    private final String lastCertificationValueText;
    private final List<HorseDisciplineInfo> infoList;

    protected HorseDisciplineScreen(HorseSimple horse, Date lastCertification, List<HorseDisciplineInfo> infoList) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.disciplines-menu.title", horse.name())));
        this.horse = horse;
        // The date is formatted once. A null date stays null, and m_6305_ then skips the whole
        // certification row.
        lastCertificationValueText = lastCertification != null
                ? DateFormatter.formatDateDateMonthYear(lastCertification)
                : null;
        this.infoList = infoList;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));

        descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(I18n.getLabel("horse.disciplines-menu.description"))
                .withWidth(f_96543_ - 40)
                .centerAlign()
                .complete();

        // The list starts with height 0. m_6305_ sets its real top edge and height on every frame,
        // after measuring the rows above it.
        disciplineListWidget = new HorseDisciplineListWidget(10, 35, f_96543_ - 20, 0, infoList);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // y tracks the next free row, starting at 25 below the title drawn at 10.
        var y = 25;

        if (lastCertificationValueText != null) {
            var lastCertificationLabel = ECField.Builder.start(f_96543_ / 2, y, f_96543_)
                    .withLabel(lastCertificationLabelText)
                    .withValue(lastCertificationValueText)
                    .centerAligned()
                    .complete();

            lastCertificationLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
            y += GuiUtil.getSpacedLineHeight();
        }

        // The label is repositioned every frame because its y depends on whether the certification
        // row was drawn.
        descriptionLabel.position(f_96543_ / 2, y).render(poseStack);
        y += descriptionLabel.getHeight() + GuiUtil.getSpacedLineHeight();

        // The list runs from y down to 10 pixels above f_96544_. For example, f_96544_ 240 with y
        // 80 gives a height of 150.
        disciplineListWidget.f_93621_ = y;
        disciplineListWidget.setHeight(f_96544_ - (y + 10));
        disciplineListWidget.m_6305_(poseStack, mouseX, mouseY, partialTick);

        // The base call runs after the list, so anything it draws, such as the back button, lands
        // on top.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // The || short-circuits: when the list consumes the event, the base Screen never sees it.
        return disciplineListWidget.m_6050_(mouseX, mouseY, scroll)
                || super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int action) {
        return disciplineListWidget.m_6375_(mouseX, mouseY, action)
                || super.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
