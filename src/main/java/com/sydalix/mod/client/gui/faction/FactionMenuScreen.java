/*
 * Screen that shows one player's faction details from the PlayerFactionInformation given to
 * showScreen, which is the only way to create it because the constructor is private. The faction
 * name goes to the super constructor. m_7856_ builds the faction and rank description labels and
 * stacks the rank section below the description's measured height. m_6305_ reads those fields,
 * which stay null until m_7856_ has run.
 */
package com.sydalix.mod.client.gui.faction;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.faction.PlayerFactionInformation;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FactionMenuScreen extends Screen
{
  private final PlayerFactionInformation playerFactionInformation;

  public static void showScreen(PlayerFactionInformation playerFactionInformation)
  {
    FactionMenuScreen screen = new FactionMenuScreen(playerFactionInformation);
    // The screen goes straight to Minecraft.m_91087_().m_91152_ rather than through ScreenStack.
    Minecraft.m_91087_().m_91152_(screen);
  }

  private FactionMenuScreen(PlayerFactionInformation playerFactionInformation)
  {
    super(ComponentUtil.buildColoredTextComponent(playerFactionInformation.factionName()));
    this.playerFactionInformation = playerFactionInformation;
  }

  private ECMultiLineField descriptionLabel = null;
  private TextComponent rankNameComponent = null;
  private int rankNameY = 0;
  private ECMultiLineField rankDescriptionLabel = null;

  private static final int X_MARGIN = 10;

  @Override
  protected void m_7856_()
  {
    super.m_7856_();
    this.descriptionLabel = ECMultiLineField.Builder.start()
                                                    .withLabel(this.playerFactionInformation.factionDescription())
                                                    .withWidth(this.f_96543_ - 12)
                                                    .withPosition(X_MARGIN, 35)
                                                    .complete();
    this.rankNameComponent = ComponentUtil.buildColoredTextComponent(
            this.playerFactionInformation.rankName());
    // The rank name sits 10 below the end of the description. With a description height of 18,
    // rankNameY is 63 and the rank description starts at 78.
    this.rankNameY = 35 + 10 + this.descriptionLabel.getHeight();
    int rankDescriptionY = this.rankNameY + 15;
    this.rankDescriptionLabel = ECMultiLineField.Builder.start()
                                                        .withLabel(this.playerFactionInformation.rankDescription())
                                                        .withPosition(X_MARGIN, rankDescriptionY)
                                                        .withWidth(this.f_96543_ - (2 * X_MARGIN))
                                                        .complete();
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks)
  {
    // m_7333_ is issued before every other draw here, and super.m_6305_ after them.
    this.m_7333_(poseStack);
    // Header Information
    m_93243_(poseStack, this.f_96547_, this.f_96539_, X_MARGIN, X_MARGIN,
             GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
    // The divider at y 25 runs from X_MARGIN to f_96543_ minus X_MARGIN in the faction's own
    // color.
    GuiUtil.drawHorizontalLine(poseStack, X_MARGIN, this.f_96543_ - X_MARGIN, 25, 2,
                               this.playerFactionInformation.color());
    // Description
    this.descriptionLabel.render(poseStack);
    // Rank
    m_93243_(poseStack, this.f_96547_, this.rankNameComponent, X_MARGIN, this.rankNameY,
             Argb.ARGB_WHITE.getIntValue());
    this.rankDescriptionLabel.render(poseStack);
    // Common
    super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
  }
}
