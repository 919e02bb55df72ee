/*
 * Draws one row of the horse list: a health icon, the name, show name, gender and age, an optional
 * owner and a call button. While the mouse is over the row, a translucent white highlight is drawn
 * behind it. All fields are built once in the constructor at fixed x offsets, and m_6305_ draws
 * them in order each frame. A click on the call button asks the server to call that horse. A click
 * anywhere else in the row sends a select request with the horse's id.
 */
package com.sydalix.mod.client.gui.horse.list;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.list.HorseListItem;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundCallHorseRequestPacket;
import com.sydalix.mod.packet.ServerBoundHorseListSelectPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class HorseListItemWidget extends ECWidget {

    private final ResourceLocation healthStatusIcon;

    private final HorseListItem horseListItem;

    private final ECField nameField;
    private final ECField showNameField;
    private final ECField genderField;
    private final ECField ageField;
    private final ECField ownerField;

    private final ECButton callButton;

    public HorseListItemWidget(int x, int y, int width, HorseListItem horseListItem) {
        // The row is one spaced line tall plus 4, which leaves room for the text fields drawn at
        // dy(4).
        super(x, y, width, GuiUtil.getSpacedLineHeight() + 4);
        this.horseListItem = horseListItem;

        this.healthStatusIcon = getIconForHealthStatus(horseListItem.horseHealth());

        this.nameField = ECField.Builder.start(dx(15), dy(4), width - 10)
                .withValue(horseListItem.name())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        // A null show name is replaced by an empty value, so the builder never receives null.
        this.showNameField = ECField.Builder.start(dx(100), dy(4), width - 10)
                .withValue(horseListItem.showName() != null ? horseListItem.showName() : "")
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        this.genderField = ECField.Builder.start(dx(260), dy(4), width - 10)
                .withValue(horseListItem.gender())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        this.ageField = ECField.Builder.start(dx(310), dy(4), width - 10)
                .withValue(horseListItem.age())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        if (horseListItem.owner() != null) {
            // The owner field sits at dy(2), two above the other fields; without an owner it stays
            // null and m_6305_ skips it.
            this.ownerField = ECField.Builder.start(dx(370), dy(2), width - 10)
                    .withLabel(I18n.getLabel("horse.list.menu.item.owned-by"))
                    .withValue(horseListItem.owner().ign())
                    .complete();
        } else {
            this.ownerField = null;
        }

        // The call button takes the last 40 of the row's width at the full row height.
        this.callButton = ECButton.Builder.start(dx(width - 40), dy(0), 40, f_93619_)
                .withLabel(I18n.getLabel("horse.list.menu.item.button.call.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundCallHorseRequestPacket(horseListItem.id())))
                .complete();
    }

    private ResourceLocation getIconForHealthStatus(HorseHealth status) {
        // As a switch expression with no default, it must cover every HorseHealth constant, so
        // each status maps to one gui texture; a null status throws a NullPointerException.
        return switch (status) {
            case GREEN -> Resources.getTextures().getGui().get("green-tick.png");
            case AMBER -> Resources.getTextures().getGui().get("warning_orange.png");
            case RED -> Resources.getTextures().getGui().get("warning_red.png");
        };
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (isWithin(mouseX, mouseY)) {
            // The highlight is drawn first so the icon, fields and button render over it.
            GuiUtil.drawFilledSquare(poseStack, dx(0), dy(0), f_93618_, f_93619_, Argb.ARGB_WHITE.withTransparency(50));
        }
        // The icon is a square, sized to the spaced line height, at the row's top-left.
        GuiUtil.drawImage(poseStack, healthStatusIcon, dx(0), dy(0), GuiUtil.getSpacedLineHeight(), GuiUtil.getSpacedLineHeight());
        this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.showNameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.genderField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.ageField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (ownerField != null) {
            this.ownerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        this.callButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // The button gets the click first; only if it declines does the row send a select request,
        // and either way the click counts as handled.
        if (this.callButton.m_6375_(mouseX, mouseY, action)) return true;

        Network.sendToServer(new ServerBoundHorseListSelectPacket(horseListItem.id()));
        return true;
    }
}
