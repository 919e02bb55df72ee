/*
 * Draws a 150 by 2 bar centered near the top of the window, filled in the rank color up to the
 * current rank percentage, with gray for the rest. Each setProgressBarInformation call remembers
 * the previous percentage and the time. render then animates the fill from the old width to the
 * new one over one second, and for two seconds it shows a +N xp label under the filled edge when
 * the gain is positive.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.mod.progressbar.ProgressBarInformation;

public class ProgressBarHudElement extends HudElement {

    private static ProgressBarInformation progressBarInformation = null;
    /**
     * Stays null until an update follows an earlier one that had a percentage; while it is null
     * the fill jumps straight to its target.
     */
    private static Integer lastPercentageThroughRank = null;
    private static long lastUpdateTime = 0;

    private static final long ANIMATION_DURATION = 1000;  // Milliseconds
    private static final long XP_SHOW_DURATION = 2000;  // Milliseconds

    public static void setProgressBarInformation(ProgressBarInformation progressBarInformation) {
        // Store the previous progress if it exists
        if (ProgressBarHudElement.progressBarInformation != null) {
            lastPercentageThroughRank = ProgressBarHudElement.progressBarInformation.percentageThroughCurrentRank();
        }
        ProgressBarHudElement.progressBarInformation = progressBarInformation;
        lastUpdateTime = System.currentTimeMillis();
    }

    ProgressBarHudElement() {
        this.width = 150;
        this.height = 2;
    }

    @Override
    protected int getXPosition() {
        int windowCenter = getWindowWidth() / 2;
        return windowCenter - width / 2;
    }

    @Override
    protected int getYPosition() {
        return 11;
    }

    @Override
    protected void render() {
        ProgressBarInformation current = progressBarInformation;
        if (current == null) {
            return;
        }

        int currentXpAnimationWidth = calculateCurrentFilledWidth(current);
        renderFilledSquare(0, 0, currentXpAnimationWidth, height, current.rankColor());
        int remainingXpWidth = width - currentXpAnimationWidth;
        renderFilledSquare(currentXpAnimationWidth, 0, remainingXpWidth, height, Argb.ARGB_MC_GRAY);
        // The label shares the animation's update time, so it stays up one second longer than the
        // fill animation.
        if (current.xpChangeAmount() > 0 && DateUtils.millisSince(lastUpdateTime) < XP_SHOW_DURATION) {
            renderString(currentXpAnimationWidth, 3, "+" + current.xpChangeAmount() + "xp", Argb.ARGB_WHITE);
        }
    }

    @Override
    protected void reset() {
        progressBarInformation = null;
        lastPercentageThroughRank = null;
        lastUpdateTime = 0;
    }

    private int calculateCurrentFilledWidth(ProgressBarInformation current) {
        // A null percentage fills the whole bar.
        final int targetXpWidth = current.percentageThroughCurrentRank() != null
                ? PercentageUtils.of(width, current.percentageThroughCurrentRank())
                : width;

        if (lastPercentageThroughRank != null) {
            int percentage = getFilledAnimationProgress();
            // lastPercentageThroughRank is never cleared here; elapsed time keeps this at 100, so
            // the target width is used from then on.
            if (percentage >= 100) {
                return targetXpWidth;
            }

            final int lastWidth = PercentageUtils.of(width, lastPercentageThroughRank);
            // The width moves linearly from the last width toward the target; a falling percentage
            // gives a negative difference and the bar shrinks.
            final int difference = targetXpWidth - lastWidth;
            final int widthToAdd = PercentageUtils.of(difference, percentage);

            return lastWidth + widthToAdd;
        }
        return targetXpWidth;
    }

    private int getFilledAnimationProgress() {
        long millisSinceUpdate = DateUtils.millisSince(lastUpdateTime);
        if (millisSinceUpdate > ANIMATION_DURATION) {
            return 100;
        }
        // At 400 ms this gives 400 / 1000 * 100 = 40; exactly 1000 ms also gives 100 here.
        return (int) ((double) millisSinceUpdate / ANIMATION_DURATION * 100);
    }
}
