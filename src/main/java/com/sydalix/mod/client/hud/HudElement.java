/*
 * Gives HUD pieces a shared draw cycle: renderHudElement stores the frame's pose stack and window,
 * calls setup and then render, and does nothing while HudListener.enabled is false. The draw
 * helpers take coordinates relative to the element and add getXPosition and getYPosition, so
 * subclasses draw at local offsets while their position methods may depend on the window size and
 * on width or height. The stack and window are kept from the last call, so the helpers and window
 * getters only work during or after a renderHudElement call.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

public abstract class HudElement {

    /**
     * Null until the first enabled renderHudElement call, and the helpers use it without a check.
     */
    private PoseStack currentPoseStack;
    private Window currentWindow;

    /**
     * Package-visible so subclasses can set their size in setup or in a constructor; the position
     * methods and getCenterX and getCenterY read them.
     */
    int width = 0;
    int height = 0;

    protected final void renderString(int x, int y, String string, Argb color) {
        GuiUtil.drawString(currentPoseStack, string, dx(x), dy(y), color);
    }

    /**
     * The element offset is added inside the nested call, so it goes through the same pose stack
     * calls as x and y.
     */
    protected final void renderString(int x, int y, String string, Argb color, float scale) {
        currentPoseStack.m_85836_();
        currentPoseStack.m_85841_(scale, scale, scale);
        renderString(x, y, string, color);
        currentPoseStack.m_85849_();
    }

    protected final void renderString(int x, int y, TextComponent component, Argb color) {
        GuiUtil.drawString(currentPoseStack, component, dx(x), dy(y), color);
    }

    protected final void renderCenteredString(int x, int y, String string, Argb color) {
        GuiUtil.drawCenteredString(currentPoseStack, string, dx(x), dy(y), color);
    }

    protected final void renderCenteredString(int x, int y, TextComponent component, Argb color) {
        GuiUtil.drawCenteredString(currentPoseStack, component, dx(x), dy(y), color);
    }

    protected final void renderImage(int x, int y, int width, int height, ResourceLocation resourceLocation) {
        GuiUtil.drawImage(currentPoseStack, resourceLocation, dx(x), dy(y), width, height);
    }

    protected final void renderImage(int x, int y, int width, int height, String resourcePath) {
        GuiUtil.drawImage(currentPoseStack, resourcePath, dx(x), dy(y), width, height);
    }

    protected final void renderImage(int x, int y, int width, int height, BufferedImage image) {
        GuiUtil.drawImage(currentPoseStack, image, dx(x), dy(y), width, height);
    }

    protected final void renderFilledSquare(int x, int y, int width, int height, Argb color) {
        GuiUtil.drawFilledSquare(currentPoseStack, dx(x), dy(y), width, height, color);
    }

    protected final void renderSquare(int x, int y, int width, int height, int borderWidth, Argb color) {
        GuiUtil.drawSquare(currentPoseStack, dx(x), dy(y), width, height, borderWidth, color);
    }

    /**
     * Evaluated on every helper call, so getXPosition can read a width that setup has just
     * updated.
     */
    private int dx(int x) {
        return getXPosition() + x;
    }

    private int dy(int y) {
        return getYPosition() + y;
    }

    protected final int getWindowWidth() {
        return currentWindow.m_85445_();
    }

    protected final int getWindowHeight() {
        return currentWindow.m_85446_();
    }

    protected abstract int getXPosition();

    protected abstract int getYPosition();

    /**
     * Relative to the element, not the window: width 150 gives 75, which the draw helpers then
     * offset by getXPosition.
     */
    protected int getCenterX() {
        return width / 2;
    }

    protected int getCenterY() {
        return height / 2;
    }

    /**
     * Performs computations before render.
     *
     * @param window The current window which is being rendered to.
     */
    protected void setup(Window window) {
        // No behaviour by default
    }

    /**
     * Render method for this element
     */
    protected abstract void render();

    /**
     * Runs when the player disconnects.  Should reset all state back to defaults
     */
    protected abstract void reset();

    protected final void renderHudElement(PoseStack poseStack, Window window) {
        if (!HudListener.enabled) {
            return;
        }

        currentPoseStack = poseStack;
        currentWindow = window;

        // setup runs first so any sizes it computes are in place before render and the position
        // methods read them.
        setup(window);
        render();
    }
}
