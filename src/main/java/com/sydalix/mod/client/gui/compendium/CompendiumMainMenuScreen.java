/*
 * Lists the compendium groups as a centred column of buttons; clicking one sends
 * ServerBoundCompendiumMenuOpenPacket with that group's identifier, and the server's reply decides
 * what opens next. Unlike the other screens, no back button is added here. The screen is pushed by
 * showCompendiumMenu and popped on close.
 */
package com.sydalix.mod.client.gui.compendium;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.compendium.CompendiumGroup;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundCompendiumMenuOpenPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CompendiumMainMenuScreen extends Screen {

    private final List<CompendiumGroup> groups;

    public static void showCompendiumMenu(List<CompendiumGroup> groups) {
        var screen = new CompendiumMainMenuScreen(groups);
        ScreenStack.getInstance().push(screen);
    }

    private CompendiumMainMenuScreen(List<CompendiumGroup> groups) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("compendium-menu.main.title")));
        this.groups = groups;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Buttons are 20 high and 30 apart starting at y 90, so the third sits at 150; the count
        // of groups sets no upper limit.
        int y = 90;

        for (var group : groups) {
            final var compendiumCharactersButton = ECButton.Builder.start(f_96543_ / 2, y, 150, 20)
                    .withLabel(group.label())
                    .withOnClick(() -> Network.sendToServer(new ServerBoundCompendiumMenuOpenPacket(group.identifier())))
                    .centerAligned().complete();
            this.m_142416_(compendiumCharactersButton);
            y += 30;
        }
    }

    /**
     * Like the other screens, this one pops the screen stack on close.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }

    @Override
    public void m_6305_(PoseStack PoseStack, int mouseX, int mouseY, float partialTicks) {
        // Same order as the other screens: background, then the title at y 10, then super.
        this.m_7333_(PoseStack);
        this.m_93215_(PoseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(PoseStack, mouseX, mouseY, partialTicks);
    }

}
