/*
 * Displays a breed's name as a coloured title and its description as a multi-line field.
 * showScreen pushes a new instance onto the shared ScreenStack, and m_7379_ calls ScreenStack back
 * after the superclass handling. The description field is only created in m_7856_, so m_6305_
 * depends on m_7856_ having run first; until then descriptionLabel is null.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.core.breed.BreedInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

/**
 * Screen which shows the player the description of a breed.
 */
public class BreedInfoScreen extends Screen
{
    public static void showScreen(final BreedInfo breedInfo)
    {
        final BreedInfoScreen screen = new BreedInfoScreen(breedInfo);
        ScreenStack.getInstance().push(screen);
    }

    private final BreedInfo breedInfo;
    private ECMultiLineField descriptionLabel = null;

    protected BreedInfoScreen(final BreedInfo breedInfo)
    {
        super(ComponentUtil.buildColoredTextComponent(breedInfo.breedName()));
        this.breedInfo = breedInfo;
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        // The field is inset 20 from the left and spans f_96543_ minus 40, leaving a 20 margin on
        // each side; with f_96543_ at 400 its width is 360.
        this.descriptionLabel = ECMultiLineField.Builder.start()
            .withLabel(this.breedInfo.description())
            .withPosition(20, 35)
            .withWidth(this.f_96543_ - 40)
            .complete();
    }

    @Override
    public void m_6305_(final PoseStack matrixStack, final int mouseX, final int mouseY, final float partialTick)
    {
        this.m_7333_(matrixStack);

        this.m_93215_(matrixStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        this.descriptionLabel.render(matrixStack);

        super.m_6305_(matrixStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_()
    {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
