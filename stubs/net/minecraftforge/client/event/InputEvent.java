// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /**
     * Lacks the game's scan code and modifier fields.
     */
    public static class KeyInputEvent extends InputEvent {
        private final int key, action;
        public KeyInputEvent(int key, int action) { this.key = key; this.action = action; }
        public int getKey() { return key; }
        public int getAction() { return action; }
    }

    public static class MouseInputEvent extends InputEvent {
        private final int button, action;
        public MouseInputEvent(int button, int action) { this.button = button; this.action = action; }
        public int getButton() { return button; }
        public int getAction() { return action; }
    }
}
