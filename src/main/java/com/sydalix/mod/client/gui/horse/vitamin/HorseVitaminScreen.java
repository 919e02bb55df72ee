/*
 * Full-screen view of a horse's vitamins. showHorseVitaminsMenu builds the screen and pushes it on
 * ScreenStack, and m_7856_ adds a back button and creates a HorseVitaminListWidget from the
 * vitamin entries given to the constructor. The list widget is never passed to m_142416_, so it is
 * drawn and gets scroll and click input only through the explicit calls in m_6305_, m_6050_ and
 * m_6375_. Those calls need m_7856_ to have run first, because vitaminListWidget is null until
 * then. Closing runs super and then pops ScreenStack.
 */
package com.sydalix.mod.client.gui.horse.vitamin;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseVitaminInformation;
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
public class HorseVitaminScreen extends Screen {

    public static void showHorseVitaminsMenu(final HorseSimple horse, final List<HorseVitaminInformation> horseVitaminInformation) {
        final HorseVitaminScreen prompt = new HorseVitaminScreen(horse, horseVitaminInformation);
        ScreenStack.getInstance().push(prompt);
    }

    private HorseVitaminListWidget vitaminListWidget;
    private final HorseSimple horse;
    private final List<HorseVitaminInformation> vitamins;

    public HorseVitaminScreen(final HorseSimple horse, final List<HorseVitaminInformation> vitamins) {
        // The title comes from the vitamins title key with horse.name() as its argument.
        super(
                ComponentUtil.buildColoredTextComponent(
                        I18n.getLabel("horse-information-menu.vitamins.title", horse.name())
                )
        );
        this.horse = horse;
        this.vitamins = vitamins;
    }

    //------------------------------------------------------------------------
    //                              Initialize
    //------------------------------------------------------------------------

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));

        // Worked sizes: x=10 with width f_96543_-20, so with f_96543_ = 400 the list spans
        // 10..390. y=35 with height f_96544_-45, so with f_96544_ = 300 it spans 35..290, ending
        // 10 short of f_96544_ and starting below the title drawn at y=10.
        vitaminListWidget =  new HorseVitaminListWidget(
                10,
                35,
                this.f_96543_ - 20,
                this.f_96544_ - 45,
                vitamins
        );
    }

    //------------------------------------------------------------------------
    //                              Render
    //------------------------------------------------------------------------

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        this.m_7333_(poseStack);

        m_93215_(
                poseStack,
                f_96547_,
                f_96539_,
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        vitaminListWidget.m_6305_(poseStack, mouseX, mouseY, partialTick);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }


    //------------------------------------------------------------------------
    //                                 Input
    //------------------------------------------------------------------------

    @Override
    public boolean m_6050_(final double mouseX, final double mouseY, final double scroll) {
        // The list gets the scroll first, and because of the short-circuit ||, super.m_6050_ runs
        // only when the list returns false.
        return vitaminListWidget.m_6050_(mouseX, mouseY, scroll) || super.m_6050_(mouseX, mouseY, scroll);
    }

    @Override
    public boolean m_6375_(final double mouseX, final double mouseY, final int action) {
        // Clicks follow the same rule: super.m_6375_ is only reached when the list widget does not
        // handle the click.
        return vitaminListWidget.m_6375_(mouseX, mouseY, action) || super.m_6375_(mouseX, mouseY, action);
    }

    //------------------------------------------------------------------------
    //                                  End
    //------------------------------------------------------------------------

    @Override
    public void m_7379_() {
        // super.m_7379_ finishes before ScreenStack.back() is called.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
