/*
 * Shows a single compendium item, with its title as the screen title and its description in a
 * centred multi-line field beneath, plus a back button. The screen is pushed onto ScreenStack by
 * showCompendiumItemInfo and popped in m_7379_.
 */
package com.sydalix.mod.client.gui.compendium;

import com.sydalix.core.compendium.CompendiumItem;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CompendiumItemInfoScreen extends Screen {

    private final CompendiumItem compendiumItem;

    public static void showCompendiumItemInfo(CompendiumItem compendiumItem) {
        var screen = new CompendiumItemInfoScreen(compendiumItem);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * Stays null until m_7856_ builds it, and m_6305_ renders it without a null check, so m_7856_
     * must run before the first m_6305_.
     */
    private ECMultiLineField messageComponent = null;

    private static final int X_MARGIN = 10;

    private CompendiumItemInfoScreen(CompendiumItem compendiumItem) {
        super(ComponentUtil.buildColoredTextComponent(compendiumItem.getTitle()));
        this.compendiumItem = compendiumItem;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // A field f_96543_ - 20 wide, centred on f_96543_ / 2: with 400 it is 380 wide around x
        // 200, leaving 10 pixels on each side.
        messageComponent = ECMultiLineField.Builder.start()
                .withLabel(compendiumItem.getDescription())
                .withWidth(this.f_96543_ - X_MARGIN * 2)
                .withPosition(this.f_96543_ / 2, 35)
                .centerAlign()
                .complete();
        this.m_142416_(new BackButton(10, 10));
    }

    @Override
    public void m_6305_(PoseStack PoseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(PoseStack);
        this.m_93215_(PoseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        // The field is never passed to m_142416_, so this explicit call is the only thing that
        // draws it, and it gets no mouse input.
        messageComponent.render(PoseStack);
        super.m_6305_(PoseStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
