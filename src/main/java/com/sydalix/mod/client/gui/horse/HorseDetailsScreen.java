/*
 * Shows a summary of one horse from a HorseDetailsInformation snapshot, plus edit and log buttons
 * that only send requests to the server. m_7856_ lays out a column of label/value rows from top to
 * bottom, passing each widget to m_142416_ and advancing a shared y counter after each row. Rows
 * that carry tooltips are kept in fields. The weight symbol position and the coat description are
 * stored so the render method can draw them itself. Closing the screen steps back on the same
 * ScreenStack that showMenu pushes onto.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.Argb;
import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.information.HorseDetailsInformation;
import com.sydalix.core.horse.permission.HorsePermissionLevel;
import com.sydalix.core.horse.weight.WeightStatus;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECProgressBar;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundSetHorseCurrentValueRequestPacket;
import com.sydalix.mod.packet.ServerBoundSetHorseNameRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Screen listing the details of a horse.
 */
@OnlyIn(Dist.CLIENT)
public class HorseDetailsScreen extends Screen {

    /**
     * The horse id is kept only to tag outgoing requests; every displayed value comes from data as
     * given, and nothing in this class reloads it.
     */
    public static void showMenu(int horseId, HorseDetailsInformation data) {
        HorseDetailsScreen prompt = new HorseDetailsScreen(horseId, data);
        ScreenStack.getInstance().push(prompt);
    }

    private final int horseId;
    private final HorseDetailsInformation data;
    /**
     * Holds only the rows that have a tooltip (weight, trust, shoe and bit), so the render method
     * checks hover for these alone; it is cleared at the start of createFields so a rebuilt layout
     * does not list rows twice.
     */
    private final List<ECField> fields = new ArrayList<>(0);
    /**
     * Built during layout but never passed to m_142416_, so the render method has to draw it
     * explicitly.
     */
    private ECMultiLineField coatDescription;
    /**
     * Set only when the weight status is OVERWEIGHT or UNDERWEIGHT; while it is null no symbol is
     * drawn. Its coordinates below are written whenever a weight row exists.
     */
    private ResourceLocation weightSymbol = null;
    private int weightSymbolX;
    private int weightSymbolY;

    public HorseDetailsScreen(int horseId, HorseDetailsInformation data) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse-information-menu.details.title")));
        this.horseId = horseId;
        this.data = data;
    }

    /**
     * The AtomicInteger serves as a mutable int that this helper can advance for its caller. With
     * a spaced line height of, say, 20, consecutive rows land at y 35, 55, 75 and so on.
     */
    private void moveLocation(AtomicInteger currentY) {
        currentY.addAndGet(GuiUtil.getSpacedLineHeight());
    }

    /**
     * Rows are built first, then the bottom button, then a BackButton at (10, 10); rows start at y
     * 35, which keeps them below the title drawn at y 10.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        createFields();
        createButtons();
        this.m_142416_(new BackButton(10, 10));
    }

    /**
     * Every row starts at x 10 and its field is half of f_96543_ wide. Optional rows (name, owner,
     * weight, shoe, bit) are skipped entirely when their condition fails, and later rows move up
     * because y advances only for rows that were added.
     */
    private void createFields() {
        int currentX = 10;
        AtomicInteger currentY = new AtomicInteger(35);
        fields.clear();

        // The name row needs at least BASIC access; below that it is left out and the owner row,
        // if any, takes y 35.
        if (data.playerAccessLevel().isAtLeast(HorsePermissionLevel.BASIC)) {
            ECField nameField = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                    .withLabel(I18n.getLabel("horse-information-menu.details.field.name.label"))
                    .withValue(data.name())
                    .complete();
            this.m_142416_(nameField);

            if (data.playerAccessLevel().isAtLeast(HorsePermissionLevel.OWNER)) {
                // The button sits 5 px right of the name field, is 35 wide and 2 px shorter than
                // the field; for example, if the field's m_5711_ is 150, the button starts at x
                // 165 on the same row.
                ECButton editNameButton = ECButton.Builder.start(currentX + nameField.m_5711_() + 5, currentY.get(), 35, nameField.m_93694_() - 2)
                        .withLabel(I18n.getLabel("common.edit"))
                        .withOnClick(this::onNameEditClick)
                        .complete();
                this.m_142416_(editNameButton);
            }

            moveLocation(currentY);
        }

        // The owner row appears only when the data names an owner, and it shows that owner's ign.
        if (data.owner() != null) {
            ECField ownerComponent = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                    .withLabel(I18n.getLabel("horse-information-menu.details.field.owner.label"))
                    .withValue(data.owner().ign())
                    .complete();
            this.m_142416_(ownerComponent);
            moveLocation(currentY);
        }

        // When no show name is set, the show-name.none label is used as the value.
        ECField showNameComponent = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                .withLabel(I18n.getLabel("horse-information-menu.details.field.show-name.label"))
                .withValue(data.showName() != null ? data.showName() : I18n.getLabel("horse-information-menu.details.field.show-name.none"))
                .complete();
        this.m_142416_(showNameComponent);
        moveLocation(currentY);

        // The value combines the current weight with the date of the last weighing, formatted by
        // DateFormatter; the tooltip is the translated weight status.
        if (data.weight() != null) {
            ECField weightComponent = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                    .withLabel(I18n.getLabel("horse-information-menu.details.field.weight.label"))
                    .withValue(I18n.getLabel("horse-information-menu.details.field.weight.value", data.weight().currentWeight(), DateFormatter.formatDateDateMonthYear(data.weight().lastTime())))
                    .withToolTip(data.weight().status().getTranslatedName())
                    .complete();
            this.m_142416_(weightComponent);
            fields.add(weightComponent);

            // Statuses other than these two leave weightSymbol as it was.
            if (data.weight().status() == WeightStatus.OVERWEIGHT) {
                this.weightSymbol = Resources.getTextures().getGui().get("horse_overweight.png");
            } else if (data.weight().status() == WeightStatus.UNDERWEIGHT) {
                this.weightSymbol = Resources.getTextures().getGui().get("horse_underweight.png");
            }

            // The symbol sits 5 px right of the weight field and 2 px above the row top; render
            // draws it two standard line heights wide and one high.
            this.weightSymbolX = (currentX + weightComponent.m_5711_()) + 5;
            this.weightSymbolY = currentY.get() - 2;

            moveLocation(currentY);
        }

        ECField heightComponent = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                .withLabel(I18n.getLabel("horse-information-menu.details.field.height.label"))
                .withValue(I18n.getLabel("horse-information-menu.details.field.height.value", data.height()))
                .complete();
        this.m_142416_(heightComponent);
        moveLocation(currentY);

        ECField trustComponent = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                .withLabel(I18n.getLabel("horse-information-menu.details.field.trust.label"))
                .withValue(data.trustLevel())
                .withToolTip(I18n.getLabel("horse-information-menu.details.field.trust.tooltip"))
                .complete();
        this.m_142416_(trustComponent);
        fields.add(trustComponent);
        moveLocation(currentY);

        ECField breedComponent = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                .withLabel(I18n.getLabel("horse-information-menu.details.field.breed.label"))
                .withValue(data.breed())
                .complete();
        this.m_142416_(breedComponent);
        moveLocation(currentY);

        ECField currentValueLabel = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                .withLabel(I18n.getLabel("horse-information-menu.details.field.current-value.label"))
                .withValue(data.currentValue())
                .complete();
        this.m_142416_(currentValueLabel);

        // The edit button needs OWNER access and is placed like the name edit button, to the right
        // of the value field.
        if (data.playerAccessLevel().isAtLeast(HorsePermissionLevel.OWNER)) {
            ECButton editValueButton = ECButton.Builder.start(currentX + currentValueLabel.m_5711_() + 5, currentY.get(), 35, currentValueLabel.m_93694_() - 2)
                    .withLabel(I18n.getLabel("common.edit"))
                    .withOnClick(this::onValueEditClick)
                    .complete();
            this.m_142416_(editValueButton);
        }

        // y advances after the optional button, so the row spacing is the same whether or not the
        // button was added.
        moveLocation(currentY);

        ECField microchippedField = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                .withLabel(I18n.getLabel("horse-information-menu.details.field.microchipped"))
                .withValue(data.microchipped() ? I18n.getLabel("common.yes") : I18n.getLabel("common.no"))
                .complete();
        this.m_142416_(microchippedField);
        moveLocation(currentY);

        if (data.shoeInformation() != null) {
            // The two thresholds differ: the value text turns green above 10 percent, but the bar
            // turns green only above 30. For example, 20 percent gives green text with a red bar,
            // and exactly 10 gives red for both.
            ECField shoeField = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                    .withLabel(I18n.getLabel("horse-information-menu.details.field.shoe"))
                    .withValue(data.shoeInformation().name())
                    .withToolTip(data.shoeInformation().conditionPercentage() + "%")
                    .withValueColor(data.shoeInformation().conditionPercentage() > 10 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
                    .complete();
            this.m_142416_(shoeField);
            fields.add(shoeField);

            // The bar is 50 wide and starts 10 px right of the field; the percentage is cast to
            // int for it, so any fraction is dropped (45.7 would show as 45).
            ECProgressBar shoePercentage = ECProgressBar.Builder.start(currentX + shoeField.m_5711_() + 10, currentY.get(), 50)
                    .withValue((int) data.shoeInformation().conditionPercentage())
                    .withFilledColor(data.shoeInformation().conditionPercentage() > 30 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
                    .complete();
            this.m_142416_(shoePercentage);

            if (data.shoeInformation().shoeMissing()) {
                // The missing marker starts 70 px past the field: the bar spans 10 to 60 px past
                // it, which leaves a 10 px gap.
                ECField shoeMissingLabel = ECField.Builder.start(currentX + shoeField.m_5711_() + 70, currentY.get(), 50)
                        .withValue(I18n.getLabel("horse-information-menu.details.field.shoe.missing"))
                        .complete();

                this.m_142416_(shoeMissingLabel);
            }

            moveLocation(currentY);
        }

        // The bit row mirrors the shoe row, with the same 10 and 30 percent thresholds, but has no
        // missing marker.
        if (data.bitInformation() != null) {
            ECField bitField = ECField.Builder.start(currentX, currentY.get(), (this.f_96543_ / 2))
                    .withLabel(I18n.getLabel("horse-information-menu.details.field.bit"))
                    .withValue(data.bitInformation().name())
                    .withToolTip(data.bitInformation().conditionPercentage() + "%")
                    .withValueColor(data.bitInformation().conditionPercentage() > 10 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
                    .complete();
            this.m_142416_(bitField);
            fields.add(bitField);

            ECProgressBar bitPercentage = ECProgressBar.Builder.start(currentX + bitField.m_5711_() + 10, currentY.get(), 50)
                    .withValue((int) data.bitInformation().conditionPercentage())
                    .withFilledColor(data.bitInformation().conditionPercentage() > 30 ? Argb.ARGB_GREEN : Argb.ARGB_RED)
                    .complete();
            this.m_142416_(bitPercentage);
            moveLocation(currentY);
        }

        // The coat text is laid out at the current y across f_96543_ minus 10, and y is then
        // advanced by its height.
        coatDescription = ECMultiLineField.Builder.start()
                .withLabel(data.coatDescription())
                .withPosition(currentX, currentY.get())
                .withWidth(this.f_96543_ - 10)
                .complete();
        currentY.addAndGet(coatDescription.getHeight());
    }

    /**
     * Only a request tagged "DETAILS" goes to the server; nothing on this screen changes and no
     * name is entered here.
     */
    private void onNameEditClick() {
        ServerBoundSetHorseNameRequestPacket packet = new ServerBoundSetHorseNameRequestPacket(horseId, "DETAILS");
        Network.sendToServer(packet);
    }

    /**
     * Like the name edit, this sends only a request tagged "DETAILS" and changes nothing locally.
     */
    private void onValueEditClick() {
        ServerBoundSetHorseCurrentValueRequestPacket packet = new ServerBoundSetHorseCurrentValueRequestPacket(horseId, "DETAILS");
        Network.sendToServer(packet);
    }

    private void createButtons() {
        // The button's top is 30 px above f_96544_ and it is 20 high, so it ends 10 px above that
        // edge; for example, an f_96544_ of 240 puts its top at y 210. A click sends a view
        // request tagged "WEIGHT_LOG".
        ECButton weightLogButton = ECButton.Builder.start(10, this.f_96544_ - 30, 120, 20)
                .withLabel(I18n.getLabel("horse-information-menu.details.button.weight-log.label"))
                .withIcon(Resources.getTextures().getGui().get("weight_icon.png"), 20, 20)
                .withOnClick(() -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horseId, "WEIGHT_LOG")))
                .complete();
        this.m_142416_(weightLogButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        for (ECField field : fields) {
            // A tooltip is drawn for each listed field whose tooltip is set and whose m_5953_
            // check passes for the mouse position.
            if (field.getToolTip() != null && field.m_5953_(mouseX, mouseY)) {
                this.m_96602_(poseStack, field.getToolTip(), mouseX, mouseY);
            }
        }

        if (weightSymbol != null) {
            GuiUtil.drawImage(poseStack, this.weightSymbol, this.weightSymbolX, this.weightSymbolY, GuiUtil.getStandardLineHeight() * 2, GuiUtil.getStandardLineHeight());
        }

        // This relies on m_7856_ having built coatDescription before the first render.
        coatDescription.render(poseStack);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Return to the previous screen on the stack.
        ScreenStack.getInstance().back();
    }
}
