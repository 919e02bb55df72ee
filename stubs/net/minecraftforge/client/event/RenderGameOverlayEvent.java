// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    private final PoseStack poseStack;
    private final Window window;
    public RenderGameOverlayEvent(PoseStack poseStack, Window window) { this.poseStack = poseStack; this.window = window; }
    public PoseStack getMatrixStack() { return poseStack; }
    public Window getWindow() { return window; }
}
