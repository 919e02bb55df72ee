/*
 * Shows recent debug messages near the top right, each for ten seconds after it was added. addText
 * is static and can be called from anywhere. Messages share one list capped at 10 entries, and
 * render stacks the ones still under ten seconds old one line apart.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.common.LimitedList;
import com.sydalix.common.util.DateUtils;
import com.sydalix.mod.client.gui.GuiUtil;

public class DebugHudElement extends HudElement {

    private static final LimitedList<Entry> items = new LimitedList<>(10);

    public static void addText(String text) {
        Entry entry = new Entry(text);
        items.add(entry);
    }

    @Override
    protected int getXPosition() {
        return getWindowWidth() - 150;
    }

    @Override
    protected int getYPosition() {
        return 10;
    }

    @Override
    protected void render() {
        int i = 0;
        for (Entry entry : items) {
            // Expired entries are skipped rather than removed, and i only advances for drawn
            // lines, so no gap is left between visible messages.
            if (entry.getAgeSeconds() < 10) {
                renderString(0, i, entry.getText(), Argb.ARGB_WHITE);
                i += GuiUtil.getStandardLineHeight();
            }
        }
    }

    @Override
    protected void reset() {
        items.clear();
    }

    private static class Entry {

        private final String text;
        private final long time = System.currentTimeMillis();

        public Entry(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public int getAgeSeconds() {
            return DateUtils.secondsSince(time);
        }
    }
}
