/*
 * Lays out one compendium group's items as buttons that flow left to right and wrap into rows,
 * with each button sized to its title and locked items disabled. Clicking an unlocked item pushes
 * a CompendiumItemInfoScreen onto ScreenStack; closing this screen pops the stack.
 */
package com.sydalix.mod.client.gui.compendium;

import com.sydalix.core.compendium.CompendiumGroupDetail;
import com.sydalix.core.compendium.CompendiumItem;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CompendiumMenuItemScreen extends Screen {

    private final CompendiumGroupDetail compendiumGroupDetail;

    private static final int X_MARGIN = 10;

    public static void showScreen(CompendiumGroupDetail compendiumGroupDetail) {
        var screen = new CompendiumMenuItemScreen(compendiumGroupDetail);
        ScreenStack.getInstance().push(screen);
    }

    private CompendiumMenuItemScreen(CompendiumGroupDetail compendiumGroupDetail) {
        super(ComponentUtil.buildColoredTextComponent(compendiumGroupDetail.name()));
        this.compendiumGroupDetail = compendiumGroupDetail;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        renderList();
    }

    /**
     * Despite the name, this only builds buttons and adds them with m_142416_; drawing happens in
     * m_6305_.
     */
    private void renderList() {
        int x = 10;
        int y = 35;


        for (var compendiumItem : compendiumGroupDetail.items()) {
            // Button width is the title's measured width from m_92895_ plus 10 pixels of padding.
            final int width = f_96547_.m_92895_(compendiumItem.getTitle()) + 10;
            final var widget = ECButton.Builder.start(x, y, width, 20)
                    .withLabel(compendiumItem.getTitle())
                    .withOnClick(() -> onItemClick(compendiumItem))
                    .withDisabled(!compendiumItem.isUnlocked())
                    .complete();

            this.m_142416_(widget);
            // Buttons are 5 apart horizontally and rows are 30 apart for 20-high buttons.
            x += width + 5;
            // The test runs after a button is placed and only decides where the next one goes,
            // against f_96543_ - 20; e.g. with 300, a 60-wide button at x 250 leaves x at 315 >
            // 280, so the next button starts a new row at x 10.
            if (x > this.f_96543_ - X_MARGIN * 2) {
                x = 10;
                y += 30;
            }
        }

        // The back button is added after all item buttons.
        this.m_142416_(new BackButton(10, 10));
    }

    private void onItemClick(CompendiumItem compendiumItem) {
        // Repeats the disabled state as a check, so a locked item opens nothing even if a click
        // reaches this callback.
        if (compendiumItem.isUnlocked()) {
            CompendiumItemInfoScreen.showCompendiumItemInfo(compendiumItem);
        }
    }

    @Override
    public void m_6305_(PoseStack PoseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(PoseStack);
        this.m_93215_(PoseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(PoseStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
