/*
 * Holds short messages and draws them centered, stacked down from y 35, on every overlay render
 * event, for 5 seconds after each is added. New messages go to the front of the list, so the
 * newest is drawn on top. A Timer started when the class loads prunes expired entries every 5
 * seconds, and onRender separately skips any expired entry. All list access goes through one
 * ReentrantLock, because the timer runs on its own thread.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;
import com.sydalix.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ToastDisplay {
    private static final long MESSAGE_SHOW_DURATION = 5_000;

    private record ToastMessage(TextComponent message, long time) {
        boolean valid() {
            // The bound is inclusive, so a message exactly 5000 ms old is still shown.
            return DateUtils.millisSince(this.time) <= MESSAGE_SHOW_DURATION;
        }
    }

    /**
     * The pruning task replaces this with a new list, so every reader and writer takes the lock
     * instead of holding on to a reference.
     */
    private static List<ToastMessage> messages = new ArrayList<>(0);
    private static final ReentrantLock lock = new ReentrantLock();

    static {
        Timer timer = new Timer();
        // First runs 5000 ms after class load, then every 5000 ms. An expired entry can therefore
        // stay in the list for up to about another 5 seconds, hidden by valid().
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                lock.lock();
                try {
                    messages = messages.stream().filter(ToastMessage::valid).collect(Collectors.toList());
                } finally {
                    lock.unlock();
                }
            }
        }, MESSAGE_SHOW_DURATION, MESSAGE_SHOW_DURATION);
    }

    public static void setMessage(TextComponent textComponent) {
        lock.lock();
        try {
            messages.add(0, new ToastMessage(textComponent, System.currentTimeMillis()));
        } finally {
            lock.unlock();
        }
    }

    @SubscribeEvent
    public static void onRender(RenderGameOverlayEvent event) {
        int y = 35;

        lock.lock();
        try {
            for (ToastMessage message : messages) {
                if(message.valid()) {
                    GuiUtil.drawCenteredString(event.getMatrixStack(), message.message(), event.getWindow().m_85445_() / 2, y, Argb.ARGB_WHITE);
                    // Only drawn messages advance y, so expired entries leave no gap.
                    y += GuiUtil.getStandardLineHeight() + 2;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    private ToastDisplay() {}
}
