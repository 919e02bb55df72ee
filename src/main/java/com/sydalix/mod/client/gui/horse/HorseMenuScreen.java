/*
 * Shows a horse's summary, plus a grid of buttons that each send the server a request about that
 * horse. showHorseMainMenu builds the screen from an id and a HorseBasicViewDetails and pushes it
 * onto the ScreenStack. m_7856_ turns the details into ECField instances kept in fields, and into
 * ECButton widgets registered through m_142416_. m_6305_ draws the title, then the stored fields,
 * then calls super.m_6305_. The fields exist only after m_7856_ has run, and m_7379_ calls back()
 * on the ScreenStack.
 */
package com.sydalix.mod.client.gui.horse;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.information.HorseBasicViewDetails;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundLineageMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundProgressionMenuOpenPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The first page displayed when viewing the interaction menu on a horse. Gives an overview of the
 * horse's info, as well as various options for retrieving more information on the horse.
 */
@OnlyIn(Dist.CLIENT)
public class HorseMenuScreen extends Screen {

    /**
     * Entry point for opening the screen: the new instance goes on the shared ScreenStack, and
     * m_7379_ later calls back() on that same stack.
     */
    public static void showHorseMainMenu(int horseId, HorseBasicViewDetails details) {
        HorseMenuScreen prompt = new HorseMenuScreen(horseId, details);

        ScreenStack.getInstance().push(prompt);
    }

    /**
     * Passed unchanged into every packet the buttons send; being final, each click sends the id
     * this screen was built with.
     */
    private final int horseId;

    /**
     * Source of every displayed value: the constructor reads it for the title, and m_7856_ reads
     * it for the fields and button states, so it must not be null.
     */
    private final HorseBasicViewDetails details;

    /**
     * Display fields are built in m_7856_ and drawn by hand in m_6305_ rather than registered with
     * m_142416_. Owner, show name, last ride time, pregnancy and stall rest stay null when their
     * data is absent, and m_6305_ checks for that.
     */
    private ECField showNameField = null;
    private ECField ownerField = null;
    private ECField genderField = null;
    private ECField ageField = null;

    /**
     * breedField and statusField are always set by m_7856_ and sit right-aligned in the right-hand
     * column.
     */
    private ECField breedField = null;
    private ECField statusField = null;
    private ECField lastRideTimeField = null;
    private ECField pregnancyConfirmedField = null;
    private ECField stallRestField = null;

    // region Button Icons
    private final ResourceLocation fileIcon = Resources.getTextures().getGui().get("file_icon.png");
    /**
     * Like fileIcon above, each icon is looked up by file name through Resources once per screen
     * instance and handed to a button at 20 by 20.
     */
    private final ResourceLocation keyIcon = Resources.getTextures().getGui().get("key_icon.png");
    private final ResourceLocation statsChartIcon = Resources.getTextures()
            .getGui()
            .get("stats_chart_icon.png");
    private final ResourceLocation disciplineIcon = Resources.getTextures()
            .getGui()
            .get("discipline_icon.png");
    private final ResourceLocation rulerIcon = Resources.getTextures().getGui().get("ruler_icon.png");
    private final ResourceLocation brainIcon = Resources.getTextures().getGui().get("brain_icon.png");
    private final ResourceLocation certificateIcon = Resources.getTextures()
            .getGui()
            .get("certificate_icon.png");
    private final ResourceLocation familyTreeIcon = Resources.getTextures()
            .getGui()
            .get("family_tree_icon.png");
    private final ResourceLocation heartIcon = Resources.getTextures().getGui().get("heart_icon.png");
    private final ResourceLocation saleHistoryIcon = Resources.getTextures()
            .getGui()
            .get("sale_history_icon.png");

    /**
     * Only the id and details are stored here; every field and button is built later in m_7856_.
     */
    public HorseMenuScreen(int horseId, HorseBasicViewDetails details) {
        super(ComponentUtil.buildColoredTextComponent(details.name()));

        this.horseId = horseId;
        this.details = details;
    }

    /**
     * Lays out everything from f_96543_. Text rows stack down the left at x 5 from y 20, and
     * breed, status and pregnancy sit right-aligned at (f_96543_ / 3) * 2 - 5. Ten buttons fill a
     * two-column grid from y 110. Buttons are registered with m_142416_, while fields are only
     * stored for m_6305_.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        // region Top Buttons
        ECButton progressionButton = ECButton.Builder
                .start(this.f_96543_ - 10, 10, 120, 20)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.progression.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundProgressionMenuOpenPacket(horseId)))
                .rightAligned()
                .complete();
        // endregion

        int y = 20;
        // Breed and status take the first two right-column rows, at y 20 and at 20 plus one spaced
        // line height. With f_96543_ of 300, their x is (300 / 3) * 2 - 5 = 195.
        this.breedField = ECField.Builder
                .start((this.f_96543_ / 3) * 2 - 5, y, this.f_96543_)
                .withValue(details.breed())
                .withValueColor(Argb.ARGB_WHITE)
                .rightAligned()
                .complete();

        this.statusField = ECField.Builder
                .start((this.f_96543_ / 3) * 2 - 5, y + GuiUtil.getSpacedLineHeight(), this.f_96543_)
                .withValue(details.status())
                .withValueColor(Argb.ARGB_WHITE)
                .rightAligned()
                .complete();

        // The progression button built above, placed at f_96543_ - 10 and right-aligned, sends
        // ServerBoundProgressionMenuOpenPacket rather than the interact packet used by the grid
        // buttons.
        this.m_142416_(progressionButton);
        // region Basic Info
        if (details.owner() != null) {
            this.ownerField = ECField.Builder
                    .start(5, y, this.f_96543_)
                    .withValue(details.owner())
                    .withValueColor(Argb.ARGB_WHITE)
                    .complete();
            // When owner is null this row is skipped and the later rows move up; with no owner and
            // no show name, gender lands on y 20.
            y += GuiUtil.getSpacedLineHeight();
        }

        // Show name follows owner in the same way: each optional field that is present pushes
        // every row below it down by one spaced line height.
        if (details.showName() != null) {
            this.showNameField = ECField.Builder
                    .start(5, y, this.f_96543_)
                    .withValue(details.showName())
                    .withValueColor(Argb.ARGB_WHITE)
                    .complete();
            y += GuiUtil.getSpacedLineHeight();
        }

        this.genderField = ECField.Builder
                .start(5, y, this.f_96543_)
                .withValue(details.gender())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();
        y += GuiUtil.getSpacedLineHeight();

        // y is not advanced after age yet, so the pregnancy field below shares the age row.
        this.ageField = ECField.Builder
                .start(5, y, this.f_96543_)
                .withValue(details.age())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        // Only a confirmed pregnancy produces a field, drawn green and right-aligned on the age
        // row.
        if (details.pregnancyConfirmed()) {
            this.pregnancyConfirmedField = ECField.Builder
                    .start((this.f_96543_ / 3) * 2 - 5, y, this.f_96543_)
                    .withValue(I18n.getLabel("horse-information-menu.main.field.pregnant"))
                    .withValueColor(Argb.ARGB_GREEN)
                    .rightAligned()
                    .complete();
        }

        // y advances even when lastRideTime is null, so the stall rest row keeps its place and a
        // blank gap stays where the ride time would be.
        y += GuiUtil.getSpacedLineHeight();
        if (details.lastRideTime() != null) {
            this.lastRideTimeField = ECField.Builder
                    .start(5, y, this.f_96543_)
                    .withLabel(I18n.getLabel("horse-information-menu.main.field.last-ride-time.label"))
                    .withValue(details.lastRideTime())
                    .complete();
        }

        y += GuiUtil.getSpacedLineHeight();
        if (details.stallRest()) {
            // Stall rest shows only a label, with no value; the field's presence alone carries the
            // information.
            this.stallRestField = ECField.Builder
                    .start(5, y, this.f_96543_)
                    .withLabel(I18n.getLabel("horse-information-menu.main.field.stall-rest.label"))
                    .complete();
        }

        // endregion

        // region Icon Buttons
        int buttonWidth = (this.f_96543_ / 2) - 15;
        // Worked example with f_96543_ of 400: buttons are (400 / 2) - 15 = 185 wide, so column
        // one spans 10 to 195. Column two starts at 205 and ends at 390, leaving a 10 gap between
        // the columns and 10 at the right edge.
        int buttonHeight = 20;
        int xColumnOne = 10;
        int xColumnTwo = (this.f_96543_ / 2) + 5;
        int buttonSize = 20;

        // The grid starts at a fixed y of 110 however many info rows were shown. Each row is
        // buttonHeight + 5 = 25 lower, giving rows at 110, 135, 160, 185 and 210.
        y = 110;
        // Each grid button sends ServerBoundHorseViewMenuInteractPacket with horseId and a fixed
        // key string such as DETAILS; no other screen state is read when it is clicked.
        ECButton detailsButton = ECButton.Builder
                .start(xColumnOne, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.details"))
                .withOnClick(
                        () -> Network.sendToServer(
                                new ServerBoundHorseViewMenuInteractPacket(horseId,
                                        "DETAILS"
                                )
                        )
                )
                .withIcon(fileIcon, 20, 20)
                .complete();

        // The welfare button's colour follows details.health() through colorForHealth, so a null
        // health fails here while the screen is being laid out.
        ECButton welfareButton = ECButton.Builder
                .start(xColumnTwo, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.welfare"))
                .withButtonColor(colorForHealth(details.health()))
                .withOnClick(
                        () -> Network.sendToServer(
                                new ServerBoundHorseViewMenuInteractPacket(horseId,
                                        "HEALTH"
                                )
                        )
                )
                .withIcon(heartIcon, 20, 20)
                .complete();

        y += buttonHeight + 5;
        ECButton accessButton = ECButton.Builder
                .start(xColumnOne, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.access"))
                .withOnClick(
                        () -> Network.sendToServer(
                                new ServerBoundHorseViewMenuInteractPacket(horseId,
                                        "PLAYER_ACCESS"
                                )
                        )
                )
                .withIcon(keyIcon, 20, 20)
                .complete();

        ECButton statsButton = ECButton.Builder
                .start(xColumnTwo, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.stats"))
                .withOnClick(
                        () -> Network.sendToServer(
                                new ServerBoundHorseViewMenuInteractPacket(horseId,
                                        "STATS"
                                )
                        )
                )
                .withIcon(statsChartIcon, 20, 20)
                .complete();

        y += buttonHeight + 5;
        // Disciplines stays disabled unless details.disciplinesCertified() is true.
        ECButton disciplinesButton = ECButton.Builder
                .start(xColumnOne, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.disciplines"))
                .withOnClick(
                        () -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horseId,
                                "DISCIPLINES"
                        ))
                )
                .withDisabled(!details.disciplinesCertified())
                .withIcon(disciplineIcon, 20, 20)
                .complete();

        ECButton conformationButton = ECButton.Builder
                .start(xColumnTwo, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.conformation"))
                .withOnClick(
                        () -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horseId,
                                "CONFORMATION"
                        ))
                )
                .withIcon(rulerIcon, 20, 20)
                .complete();

        y += buttonHeight + 5;
        ECButton skillsButton = ECButton.Builder
                .start(xColumnOne, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.skills"))
                .withOnClick(
                        () -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horseId,
                                "SKILLS"
                        ))
                )
                .withIcon(brainIcon, 20, 20)
                .complete();

        // The family tree button sends ServerBoundLineageMenuOpenPacket instead of a key string,
        // and is disabled when details.hasParents() is false.
        ECButton familyTreeButton = ECButton.Builder
                .start(xColumnTwo, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.view-parents"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundLineageMenuOpenPacket(horseId)))
                .withDisabled(!details.hasParents())
                .withIcon(familyTreeIcon, 20, 20)
                .complete();

        y += buttonHeight + 5;
        ECButton saleHistoryButton = ECButton.Builder
                .start(xColumnOne, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.sale-history"))
                .withOnClick(
                        () -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horseId,
                                "SALE_HISTORY"
                        ))
                )
                .withIcon(saleHistoryIcon, 20, 20)
                .complete();

        ECButton certificatesButton = ECButton.Builder
                .start(xColumnTwo, y, buttonWidth, buttonHeight)
                .withLabel(I18n.getLabel("horse-information-menu.main.button.view-certificates"))
                .withOnClick(
                        () -> Network.sendToServer(new ServerBoundHorseViewMenuInteractPacket(horseId,
                                "CERTIFICATES"
                        ))
                )
                .withIcon(certificateIcon, 20, 20)
                .complete();
        // endregion

        this.m_142416_(detailsButton);
        this.m_142416_(welfareButton);
        this.m_142416_(accessButton);
        this.m_142416_(statsButton);
        this.m_142416_(disciplinesButton);
        this.m_142416_(conformationButton);
        this.m_142416_(skillsButton);
        this.m_142416_(familyTreeButton);
        this.m_142416_(saleHistoryButton);
        this.m_142416_(certificatesButton);
    }

    /**
     * Maps GREEN to green, AMBER to Argb.ARGB_YELLOW and RED to red. A null health makes the
     * switch throw NullPointerException.
     */
    private Argb colorForHealth(HorseHealth health) {
        return switch (health) {
            case GREEN -> Argb.ARGB_GREEN;
            case AMBER -> Argb.ARGB_YELLOW;
            case RED -> Argb.ARGB_RED;
        };
    }

    /**
     * Draws the title and stored fields each frame, then calls super.m_6305_ last. Breed, status,
     * gender and age are used without null checks, so m_7856_ must have run before this.
     */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        // The title is drawn at 5, 5 between m_85836_ and m_85849_, with factor 2.0 passed to
        // m_85841_.
        poseStack.m_85836_();
        poseStack.m_85841_(2.0F, 2.0F, 2.0F);
        m_93243_(
                poseStack,
                this.f_96547_,
                this.f_96539_,
                5,
                5,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );
        poseStack.m_85849_();

        // The fields get their own m_85836_/m_85849_ pair with factor 1.5, opened after the
        // title's pair closes. super.m_6305_ runs only after this pair closes too.
        poseStack.m_85836_();
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);
        // region Basic Info
        if (this.showNameField != null) {
            this.showNameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (this.ownerField != null) {
            this.ownerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        this.breedField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.statusField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.genderField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.ageField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        if (lastRideTimeField != null) {
            this.lastRideTimeField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (this.pregnancyConfirmedField != null) {
            this.pregnancyConfirmedField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (stallRestField != null) {
            stallRestField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        poseStack.m_85849_();
        // endregion
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /**
     * After the base handling, back() is called on the stack this screen was pushed onto in
     * showHorseMainMenu.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
