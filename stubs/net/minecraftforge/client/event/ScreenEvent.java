// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;
    public ScreenEvent(Screen screen) { this.screen = screen; }

    /**
     * No mouse position or button here, unlike the game's event.
     */
    public static class MouseClickedEvent extends ScreenEvent {
        public MouseClickedEvent(Screen screen) { super(screen); }

        @Cancelable
        public static class Pre extends MouseClickedEvent {
            public Pre(Screen screen) { super(screen); }
        }
    }
}
