package com.sydalix.mod.client;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * <p>Stores a list of screens that can be reverted back to.</p>
 * 
 * <p>This singleton class is a FILO stack of the last screen that appeared before another screen.</p>
 */
@OnlyIn(Dist.CLIENT)
public class ScreenStack {
    private static final ScreenStack instance = new ScreenStack();
    
    
    public static ScreenStack getInstance() {
        return instance;
    }
    
    
    private final Deque<Screen> screenDeque = new ArrayDeque<>();
    
    
    private ScreenStack() {
        // prevent instantiation
    }
    
    
    /**
     * <p>Pushes the {@code screen} on to the stack.</p>
     */
    public void push(Screen screen) {
        // Only a real screen is saved; closing back to the game from an empty state records
        // nothing.
        if (Minecraft.m_91087_().f_91080_ != null) {
            screenDeque.push(Minecraft.m_91087_().f_91080_);
        }
        Minecraft.m_91087_().m_91152_(screen);
    }
    
    /**
     * <p>Clears the stack of all screens and then shows {@code screen}.</p>
     */
    public void clearAndPush(Screen screen) {
        clear();
        Minecraft.m_91087_().m_91152_(screen);
    }
    
    /**
     * <p>Revert back to the previous screen. The currently active screen will be discarded.</p>
     */
    public void back() {
        // If the stack is empty, the current screen stays as it is.
        Screen screen = screenDeque.pollFirst();
        if (screen != null) {
            Minecraft.m_91087_().m_91152_(screen);
        }
    }
    
    /**
     * <p>This will discard any history of screens. After this the current screen won't be affected. The next 
     * call of {@link #back()} will have no effect.</p>
     */
    public void clear() {
        // The screen currently shown is not changed; only the history is dropped.
        screenDeque.clear();
    }
}
