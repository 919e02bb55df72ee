/*
 * Draws the riding readout at a fixed spot 105 pixels in from the right edge and 100 down: a speed
 * line, a stamina bar under it and a lead label. Other code pushes state through the static
 * setters, so every instance shares it; render reads those fields each frame and reset clears them
 * on disconnect. setHorseRidingInformation clears droppingSoon, so setDroppingSoon has to be
 * called after it for the flash to show.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.core.horse.speed.HorseLeadDirection;
import com.sydalix.featureflag.FeatureFlag;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.util.ComponentUtil;

import java.time.LocalDateTime;

import net.minecraft.network.chat.TextComponent;

public class HorseRidingHudElement extends HudElement {

    private static TextComponent speedDisplayComponent = null;
    private static boolean atSpeedWithLead = false;
    private static boolean droppingSoon = false;
    private static boolean showStamina = false;
    private static int staminaPercentage = 0;
    private static boolean staminaIsLow = false;
    /**
     * Width of the speed text, measured once per update rather than each frame; render derives the
     * element width from it.
     */
    private static int labelWidth = 0;
    private static TextComponent leadDisplayComponent=null;

    public static void setHorseRidingInformation(String speedDisplayString, boolean atSpeedWithLead) {
        if (speedDisplayString != null) {
            HorseRidingHudElement.speedDisplayComponent = ComponentUtil.buildColoredTextComponent(speedDisplayString);
            HorseRidingHudElement.atSpeedWithLead = atSpeedWithLead;
            labelWidth = GuiUtil.getStandardTextWidth(HorseRidingHudElement.speedDisplayComponent);
        } else {
            // Hide the label
            HorseRidingHudElement.speedDisplayComponent = null;
            HorseRidingHudElement.atSpeedWithLead = false;
            labelWidth = 0;
        }
        HorseRidingHudElement.droppingSoon = false;
    }

    public static void setDroppingSoon(boolean droppingSoon) {
        HorseRidingHudElement.droppingSoon = droppingSoon;
    }

    /**
     * Turns the bar on; only hideStamina or reset turn it off again.
     */
    public static void setStaminaPercentage(int percent, boolean isLow) {
        showStamina = true;
        staminaPercentage = percent;
        staminaIsLow = isLow;
    }

    public static void hideStamina() {
        showStamina = false;
    }

    public static void setLead(HorseLeadDirection lead) {
        // lead must not be null; its translated name becomes a colored component the same way as
        // the speed string.
        leadDisplayComponent = ComponentUtil.buildColoredTextComponent(lead.getTranslatedName());
    }

    public static void clearLead() {
        leadDisplayComponent = null;
    }

    @Override
    protected int getXPosition() {
        return getWindowWidth() - 105;
    }

    @Override
    protected int getYPosition() {
        return 100;
    }

    @Override
    protected void render() {
        // Only the speed label decides width, plus a 5-pixel pad; the bar and lead label do not
        // change it.
        width = labelWidth + 5;

        if (speedDisplayComponent != null) {
            renderString(
                    0,
                    0,
                    speedDisplayComponent,
                    droppingSoon ? flashing(Argb.ARGB_AQUA) : Argb.ARGB_AQUA
            );
        }

        renderStaminaBar();
        renderLeadLabel();
    }

    @Override
    protected void reset() {
        speedDisplayComponent = null;
        atSpeedWithLead = false;
        droppingSoon = false;
        showStamina = false;
        staminaPercentage = 0;
        staminaIsLow = false;
        labelWidth = 0;
        leadDisplayComponent=null;
    }

    private void renderStaminaBar() {
        // Needs both the setter flag and the STAMINA feature flag; when either is off nothing is
        // drawn, but the stored values are kept.
        if (!showStamina || !FeatureFlag.STAMINA.isEnabled()) {
            return;
        }
        Argb color = staminaIsLow
                ? flashing(Argb.ARGB_GREEN)
                : Argb.ARGB_GREEN;

        int top = GuiUtil.getStandardLineHeight() + 5;
        int height = 3;

        // The percentage doubles as a pixel width: at 60 the green part is 60 wide at x 0 and the
        // gray part 40 wide at x 60, so the bar spans 100 pixels.
        renderFilledSquare(0, top, staminaPercentage, height, color);
        renderFilledSquare(staminaPercentage, top, 100 - staminaPercentage, height, Argb.ARGB_MC_GRAY);
    }

    /**
     * Returns red or the given color, alternating every 250 milliseconds.
     *
     * @param defaultColor The color to alternate with red
     */
    private Argb flashing(Argb defaultColor) {
        // Only the part of the clock below one second is used. At 300 ms past the second, 300 %
        // 500 is 300, which is not under 250, so the default color shows. Because 1000 is a
        // multiple of 500, the alternation stays even across second boundaries.
        int millis = LocalDateTime.now().getNano() / 1000000;
        boolean flash = (millis % 500) < 250;
        return flash ? Argb.ARGB_RED : defaultColor;
    }

    /**
     * Render the given label, changing color if the horse is ready to change leads
     */
    private void renderLeadLabel() {
        // atSpeedWithLead is only true after setHorseRidingInformation got a non-null speed
        // string, so the label stays gray while the speed line is hidden.
        if (leadDisplayComponent != null) {
            renderString(
                    0,
                    23,
                    leadDisplayComponent,
                    atSpeedWithLead ? Argb.ARGB_WHITE : Argb.ARGB_MC_GRAY
            );
        }
    }
}
