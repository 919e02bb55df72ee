/*
 * Menu of certificate actions for one horse: a back button plus one button for each certificate
 * HorseCertificatesInfo reports. Each button sends a ServerBoundHorseViewMenuInteractPacket
 * carrying the horse's id and an action string to the server. showScreen pushes the screen onto
 * the ScreenStack singleton, and m_7379_ calls ScreenStack.back() after the super call, so opening
 * and closing both go through that stack. Buttons are created in m_7856_, so their positions
 * follow f_96543_ at that time.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseCertificatesInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

public class HorseCertificatesScreen extends Screen
{
  private final HorseSimple horse;
  private final HorseCertificatesInfo info;

  public static void showScreen(HorseSimple horse, HorseCertificatesInfo info)
  {
    HorseCertificatesScreen screen = new HorseCertificatesScreen(horse, info);
    ScreenStack.getInstance().push(screen);
  }

  private HorseCertificatesScreen(HorseSimple horse, HorseCertificatesInfo info)
  {
    super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-certificates-menu.title", horse.name())));
    this.horse = horse;
    this.info = info;
  }

  @Override
  protected void m_7856_()
  {
    super.m_7856_();

    this.m_142416_(new BackButton(10, 10));

    // Buttons are 120 by 20 and centerAligned on half of f_96543_; currentY starts at 25 and steps
    // by 25.
    int buttonX = this.f_96543_ / 2;
    int currentY = 25;

    if(this.info.hasBreedCertificate())
    {
      ECButton breedCertificateButton = ECButton.Builder.start(buttonX, currentY, 120, 20)
                                                        .withLabel(I18n.getLabel(
                                                                "horse-certificates-menu.button.breed-certificate.label"))
                                                        .withOnClick(() -> Network.sendToServer(
                                                                new ServerBoundHorseViewMenuInteractPacket(this.horse.id(),
                                                                                                           "BREEDS")))
                                                        .centerAligned()
                                                        .complete();
      this.m_142416_(breedCertificateButton);
      // Only the breed button advances currentY, so the registration button sits at y 25 when
      // there is no breed certificate and at y 50 when there is one.
      currentY += 25;
    }

    if(this.info.hasRegistrationCertificate())
    {
      ECButton breedCertificateButton = ECButton.Builder.start(buttonX, currentY, 120, 20)
                                                        .withLabel(I18n.getLabel(
                                                                "horse-certificates-menu.button.registration-certificate.label"))
                                                        .withOnClick(() -> Network.sendToServer(
                                                                new ServerBoundHorseViewMenuInteractPacket(this.horse.id(),
                                                                                                           "REGISTRATION_CERTIFICATE")))
                                                        .centerAligned()
                                                        .complete();
      this.m_142416_(breedCertificateButton);
    }


  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks)
  {
    this.m_7333_(poseStack);
    // Header Information
    m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10,
             GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
    // Common
    super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
  }

  @Override
  public void m_7379_()
  {
    super.m_7379_();
    // super.m_7379_ runs first, then ScreenStack.back() pairs with the push made in showScreen.
    ScreenStack.getInstance().back();
  }
}
