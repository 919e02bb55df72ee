/*
 * A card for one breed on the certificate screen: name and percentage fields on two stacked lines,
 * with a wrapping description below them. Its height is worked out from those parts. A click it
 * handles sends the breed's id to the server.
 */
package com.sydalix.mod.client.gui.horse.breed;

import com.sydalix.core.horse.information.HorseIndividualBreedViewItem;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBreedInfoRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseBreedListItemWidget extends ECWidget {
    private final int breedId;
    private final ECField nameField;
    private final ECField percentageField;
    private final ECMultiLineField descriptionLabel;

    public HorseBreedListItemWidget(int x, int y, int width, HorseIndividualBreedViewItem breed) {
        super(x, y, width, 0);
        this.breedId = breed.id();

        // currentY is the offset inside the card: 0 for the name, one spaced line for the
        // percentage and two for the description.
        int currentY = 0;

        this.nameField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withValue(breed.name())
                .complete();


        currentY += GuiUtil.getSpacedLineHeight();
        this.percentageField = ECField.Builder.start(dx(0), dy(currentY), width)
                .withValue(breed.percentage())
                .complete();

        currentY += GuiUtil.getSpacedLineHeight();
        this.descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(breed.description())
                .withPosition(dx(0), dy(currentY))
                .withWidth(width)
                .complete();

        // Height is the description's offset plus its wrapped height; with spaced line height h
        // and a description of height d, that is 2h + d.
        this.setHeight(currentY + this.descriptionLabel.getHeight());
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.percentageField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.descriptionLabel.render(poseStack);
    }

    /**
     * A click asks the server for the breed's info screen.
     */
    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        Network.sendToServer(new ServerBoundBreedInfoRequestPacket(this.breedId));
        // It always reports the click as handled, so the certificate screen's anyMatch stops at
        // this card.
        return true;
    }
}
