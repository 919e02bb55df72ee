/*
 * Lists a horse's illnesses as HorseIllnessWidget rows in a scrollable column and turns row
 * actions into server packets. showHorseIllnessesMenu pushes the screen onto the ScreenStack. In
 * diagnosis mode no back button is added, and the flag is passed to each row. m_6305_ rebuilds
 * every row each frame and keeps them in widgets, so m_6375_ tests clicks against the rows drawn
 * in the latest frame. Opening details sends a packet and leaves this screen open. Diagnose and
 * prescribe first close it through m_7379_, which also pops the ScreenStack, and then send their
 * packet.
 */
package com.sydalix.mod.client.gui.horse.illness;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseIllnessViewInformation;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseIllnessDetailsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseIllnessDiagnosisPacket;
import com.sydalix.mod.packet.ServerBoundPrescribeMedicinePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorseIllnessScreen extends Screen {

    public static void showHorseIllnessesMenu(
            HorseSimple horse,
            List<HorseIllnessViewInformation> illnesses,
            boolean diagnosisMode
    ) {
        var prompt = new HorseIllnessScreen(horse, illnesses, diagnosisMode);
        ScreenStack.getInstance().push(prompt);
    }

    private int scroll = 0;
    private int totalHeight = 0;

    private final HorseSimple horse;
    private final List<HorseIllnessViewInformation> illnesses;
    private final boolean diagnosisMode;
    /**
     * Empty until the first frame, so clicks before then go straight to the base Screen.
     */
    private List<HorseIllnessWidget> widgets = new ArrayList<>(0);

    protected HorseIllnessScreen(HorseSimple horse,
                                 List<HorseIllnessViewInformation> illnesses,
                                 boolean diagnosisMode
    ) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-illnesses.menu.title", horse.name())));
        this.horse = horse;
        this.illnesses = illnesses;
        this.diagnosisMode = diagnosisMode;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        if (!diagnosisMode) {
            m_142416_(new BackButton(10, 10));
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10 + scroll,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        int x = 10;
        int y = 35;

        // A fresh list each frame replaces the previous rows instead of appending to them.
        this.widgets = new ArrayList<>(illnesses.size());
        for (var illness : illnesses) {
            // Only the row's own y carries scroll, so y and totalHeight stay in unscrolled
            // coordinates.
            final var widget = new HorseIllnessWidget(x, y + scroll, f_96543_ - 20, illness, diagnosisMode,
                    this::onItemClick,
                    this::onDiagnoseClick,
                    this::onPrescribeClick
            );

            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);

            widgets.add(widget);
            y += widget.m_93694_() + 5;
        }

        // totalHeight includes the 35-pixel top offset, e.g. two rows 40 pixels tall give 35 + 45
        // + 45 = 125.
        totalHeight = y;
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    private void onItemClick(HorseIllnessViewInformation illness) {
        final var packet = new ServerBoundHorseIllnessDetailsMenuOpenPacket(horse.id(), illness.illnessId());
        Network.sendToServer(packet);
    }

    private void onDiagnoseClick(HorseIllnessViewInformation illness) {
        m_7379_();
        final var packet = new ServerBoundHorseIllnessDiagnosisPacket(horse.id(), illness.illnessId());
        Network.sendToServer(packet);
    }

    private void onPrescribeClick(HorseIllnessViewInformation illness) {
        m_7379_();
        final var packet = new ServerBoundPrescribeMedicinePacket(horse.id(), illness.illnessId());
        Network.sendToServer(packet);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // For example, with totalHeight 600 and f_96544_ 400 the limit is 600 - 200 + 10 = 410, so
        // a delta of -1 from 0 gives -12, and repeated deltas stop at -410.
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
    public boolean m_6375_(double mouseX, double mouseY, int partialTick) {
        // The first row that reports the click as handled ends the search. Otherwise the base
        // Screen receives it.
        for (HorseIllnessWidget widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, partialTick)) {
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
