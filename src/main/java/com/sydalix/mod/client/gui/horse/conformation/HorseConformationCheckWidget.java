/*
 * Lays out one conformation check as a block. The check's name and its rating share the top line,
 * a wrapped description sits below them, and an optional row holds up to three icons showing
 * whether speed, jump and stamina rise or fall. The constructor builds the fields, chooses each
 * icon from the sign of its effect, and works out the widget's height from the description and the
 * icon row. m_6305_ re-anchors every part to the widget's current dx/dy position on each draw, so
 * the widget can be moved after it is built.
 */
package com.sydalix.mod.client.gui.horse.conformation;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.check.ConformationCheckRating;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.horse.conformation.HorseConformationCheckInfo;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class HorseConformationCheckWidget extends ECWidget {

    private final ECField nameField;
    private final ECField ratingField;
    private final ECMultiLineField description;

    private ResourceLocation speedIcon = null;
    private ResourceLocation jumpIcon = null;
    private ResourceLocation staminaIcon = null;
    private int iconY = 0;

    protected HorseConformationCheckWidget(int x, int y, int w, HorseConformationCheckInfo info) {
        // The real height depends on the description's wrapped height, which is known only once
        // that field exists.
        super(x, y, w, 0); // Temporary height

        nameField = ECField.Builder.start(dx(0), dy(0), w)
            .withValue(info.name())
            .withValueColor(Argb.ARGB_AQUA)
            .complete();

        // Shares the name's line; its color comes from getColorForRating.
        ratingField = ECField.Builder.start(dx(w), dy(0), w)
            .withValue(I18n.getLabel(info.rating().getKey()))
            .withValueColor(getColorForRating(info.rating()))
            .rightAligned()
            .complete();

        description = ECMultiLineField.Builder.start()
            .withLabel(info.description())
            .withPosition(dx(0), dy(GuiUtil.getSpacedLineHeight()))
            .withWidth(w)
            .complete();

        // currentY tracks the bottom of the content, measured from the widget's top: one spaced
        // line for name and rating plus the description's height. For example, a line height of 12
        // and a description of 30 give 42.
        int currentY = GuiUtil.getSpacedLineHeight() + description.getHeight();
        boolean hasIcon = false;

        // Each non-zero effect picks the increased or decreased icon by its sign. A zero effect
        // leaves its icon null, so that icon is neither drawn nor given a slot.
        if (info.speedEffect() != 0) {
            hasIcon = true;

            if (info.speedEffect() > 0) {
                speedIcon = Resources.getTextures().getGui().get("speed_increased.png");
            } else {
                speedIcon = Resources.getTextures().getGui().get("speed_decreased.png");
            }
        }
        if (info.jumpEffect() != 0) {
            hasIcon = true;

            if (info.jumpEffect() > 0) {
                jumpIcon = Resources.getTextures().getGui().get("jump_increased.png");
            } else {
                jumpIcon = Resources.getTextures().getGui().get("jump_decreased.png");
            }
        }
        if (info.staminaEffect() != 0) {
            hasIcon = true;

            if (info.staminaEffect() > 0) {
                staminaIcon = Resources.getTextures().getGui().get("stamina_increased.png");
            } else {
                staminaIcon = Resources.getTextures().getGui().get("stamina_decreased.png");
            }
        }

        // The 15-pixel icon row is reserved only when at least one effect is non-zero. Continuing
        // the example, the icons sit at 42 and the content ends at 57.
        if (hasIcon) {
            iconY = currentY;
            currentY += 15;
        }

        // Add padding
        currentY += 10;

        // After the 10 of padding, the example gives 67 with icons and 52 without them.
        f_93619_ = currentY; // Calculate and use actual height
    }

    private Argb getColorForRating(ConformationCheckRating rating) {
        // The switch expression has no default, so every rating constant needs a case; adding a
        // constant without one stops this from compiling.
        return switch (rating) {
            case VERY_GOOD -> Argb.ARGB_GREEN;
            case GOOD -> Argb.ARGB_YELLOW;
            case OK -> Argb.ARGB_MC_GOLD;
            case POOR -> Argb.ARGB_RED;
            case VERY_POOR -> Argb.ARGB_MC_DARK_RED;
        };
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {

        // Name / Rating
        nameField.f_93621_ = dy(0);
        // Both y values are reset from dy(0) on every draw, because the fields were built at the
        // position the widget had when it was constructed.
        nameField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        ratingField.f_93621_ = dy(0);
        ratingField.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);

        // Description
        description.position(dx(0), dy(GuiUtil.getSpacedLineHeight()));
        // The description is moved to one spaced line below the top, the same offset used when its
        // height was measured for the layout.
        description.render(pPoseStack);

        // Effect Icons
        int x = 0;
        // Icons are 20 by 10 and packed left to right in steps of 25, so a missing effect leaves
        // no gap. With only speed and stamina set, stamina is drawn at dx(25).
        if (speedIcon != null) {
            GuiUtil.drawImage(pPoseStack, speedIcon, dx(x), dy(iconY), 20, 10);
            x += 25;
        }
        if (jumpIcon != null) {
            GuiUtil.drawImage(pPoseStack, jumpIcon, dx(x), dy(iconY), 20, 10);
            x += 25;
        }
        if (staminaIcon != null) {
            GuiUtil.drawImage(pPoseStack, staminaIcon, dx(x), dy(iconY), 20, 10);
        }
    }

    @Override
    protected boolean onClick(double pMouseX, double pMouseY, int pButton) {
        // Clicks are never consumed, so the widget only displays information.
        return false;
    }
}
