// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    private final PoseStack poseStack;
    private final Window window;
    private final ElementType type;
    public RenderGameOverlayEvent(PoseStack poseStack, Window window, ElementType type) { this.poseStack = poseStack; this.window = window; this.type = type; }
    public PoseStack getMatrixStack() { return poseStack; }
    public Window getWindow() { return window; }
    public ElementType getType() { return type; }

    /**
     * Forge's ElementType has many more overlay elements; this stub defines only ALL.
     */
    public enum ElementType { ALL }

    public static class Post extends RenderGameOverlayEvent {
        public Post(PoseStack poseStack, Window window, ElementType type) { super(poseStack, window, type); }
    }
}
