/*
 * Shows the conformation check results for one horse: a title with the horse's name, a back
 * button, a button that asks the server for the measurements view, and a scrolling list of the
 * checks. The list widget is built in m_7856_ but is not passed to m_142416_. Because of that,
 * m_6305_, m_6050_ and m_6375_ hand drawing, scrolling and clicks to the list themselves, before
 * the inherited handling runs. showScreen pushes the screen onto ScreenStack, and m_7379_ steps
 * back on it.
 */
package com.sydalix.mod.client.gui.horse.conformation;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.horse.conformation.HorseConformationCheckInfo;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class HorseConformationCheckScreen extends Screen {

    private final HorseSimple horse;
    private final List<HorseConformationCheckInfo> infoList;

    /**
     * Assigned only in m_7856_, so it is null until that has run. The drawing and input methods
     * below rely on it being set.
     */
    private HorseConformationCheckListWidget horseConformationCheckListWidget;

    /**
     * Goes through ScreenStack rather than opening the screen directly, which pairs with the
     * back() call in m_7379_.
     */
    public static void showScreen(HorseSimple horse, List<HorseConformationCheckInfo> infoList) {
        HorseConformationCheckScreen screen = new HorseConformationCheckScreen(horse, infoList);
        ScreenStack.getInstance().push(screen);
    }

    private HorseConformationCheckScreen(HorseSimple horse, List<HorseConformationCheckInfo> infoList) {
        // The title is the localized check-menu label filled in with the horse's name, then turned
        // into a colored component.
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.conformation-check-menu.title", horse.name())));
        this.horse = horse;
        this.infoList = infoList;
    }

    @Override
    protected void m_7856_() {

        super.m_7856_();

        m_142416_(new BackButton(10, 10));
        // Sits 110 in from the right edge and is 100 wide, which leaves a 10 margin; on a 400-wide
        // screen it spans x 290 to 390. Clicking sends the horse id and the
        // CONFORMATION_MEASUREMENTS action to the server; it does not open a screen here.
        m_142416_(ECButton.Builder.start(f_96543_ - 110, 10, 100, 20)
                .withLabel(I18n.getLabel("horse.conformation-check-menu.button.measurements"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horse.id(), "CONFORMATION_MEASUREMENTS")))
                .complete());

        // The list fills the area below the buttons, keeping 10 margins. On a 400 by 300 screen it
        // starts at (10, 35) and is 380 by 255, so it ends 10 above the bottom edge.
        horseConformationCheckListWidget = new HorseConformationCheckListWidget(10, 35, f_96543_ - 20, f_96544_ - 45, infoList);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {

        // Background and centred title are drawn first, so the list and then the inherited widget
        // drawing paint over them.
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        horseConformationCheckListWidget.m_6305_(poseStack, mouseX, mouseY, partialTick);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pScrollY) {
        // The list gets the scroll first. Because of the short circuit in ||, the inherited
        // handling runs only when the list does not consume it.
        return this.horseConformationCheckListWidget.m_6050_(pMouseX, pMouseY, pScrollY) || super.m_6050_(pMouseX, pMouseY, pScrollY);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // The same order applies to clicks, so a click the list handles never reaches the buttons.
        return this.horseConformationCheckListWidget.m_6375_(pMouseX, pMouseY, pButton) || super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Runs the inherited close first, then steps ScreenStack back, matching the push in
        // showScreen.
        ScreenStack.getInstance().back();
    }

}
