package com.sydalix.mod.client;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * <p>Draws a colored overlay over the game that fades in, stays and then fades out.</p>
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class ScreenFade {
    private static ScreenFadeSettings settings = null;


    /**
     * <p>Sets the details of the screen fade.</p>
     * 
     * @param fadeInMillis          The number of milliseconds that the fade-in animation will take
     * @param stayMillis            The number of milliseconds that the color will be displayed after fade-in 
     *                                  happens and before the fade-out starts
     * @param fadeOutMillis         The number of milliseconds that the fade-out animation will take
     * @param color                 The color of the fade screen animation. Transparency will be determined
     *                                  by the system
     */
    public static void setScreenFade(long fadeInMillis, long stayMillis, long fadeOutMillis, Argb color) {
        // All four phase times are absolute times computed up front, e.g. 500/1000/500 from time T
        // gives fade-in until T+500, holding until T+1500, and ending at T+2000.
        long fadeInStartTime = System.currentTimeMillis();
        long fadeInEndTime = fadeInStartTime + fadeInMillis;
        
        long fadeOutStartTime = fadeInEndTime + stayMillis;
        long fadeOutEndTime = fadeOutStartTime + fadeOutMillis;
        
        // A new call replaces any fade already running.
        settings = new ScreenFadeSettings(
            fadeInStartTime, 
            fadeInEndTime, 
            fadeOutStartTime,
            fadeOutEndTime,
            color);
    }
    
    @SubscribeEvent
    public static void onRender(RenderGameOverlayEvent event) {
        if (!(event instanceof RenderGameOverlayEvent.Post) ||
            event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        
        // The settings are read once into a local so a concurrent setScreenFade cannot mix two
        // different fades within one frame.
        ScreenFadeSettings current = settings;
        
        if (current != null &&
            current.isValid()) {
            
            int transparencyValue = calculateTransparencyValue(current);
            
            GuiUtil.drawFilledSquare(event.getMatrixStack(), 
                    0, 
                    0, 
                    event.getWindow().m_85445_(),
                    event.getWindow().m_85446_(), 
                    current.color().withTransparency(transparencyValue));
            
        }
    }
    
    /**
     * @return 0 to 255, which is the level of transparency
     */
    private static int calculateTransparencyValue(ScreenFadeSettings current) {
        long timeNow = System.currentTimeMillis();
        
        // With a fade-in of 0 ms, the end equals the start, so this branch is skipped and no
        // division by zero occurs.
        if (timeNow < current.fadeInEndTime()) {
            long timeSinceFadeInStart = (timeNow - current.fadeInStartTime());
            
            // For example, 250 ms into a 1000 ms fade-in gives 0.25, so an alpha of 63.
            float percentageThrough = (float)(timeSinceFadeInStart / (double)current.fadeInDuration());
            return (int)(255f * percentageThrough);
        }
        
        if (timeNow < current.fadeOutStartTime()) {
            return 255;
        }
        
        if (timeNow < current.fadeOutEndTime()) {
            long timeSinceFadeOutStart = timeNow - current.fadeOutStartTime();
            
            // Counts down from 255 as the fade-out goes on; for example, 250 ms into a 1000 ms
            // fade-out gives 191.
            float percentageThrough = (float)((current.fadeOutDuration() - timeSinceFadeOutStart) / (double)current.fadeOutDuration());
            return (int)(255f * percentageThrough);
        }
        
        return 0;
    }
    
    
    
    private record ScreenFadeSettings(
            long fadeInStartTime,
            long fadeInEndTime,
            long fadeOutStartTime,
            long fadeOutEndTime,
            Argb color) {
        
        long fadeInDuration() {
            return fadeInEndTime - fadeInStartTime;
        }
        
        long fadeOutDuration() {
            return fadeOutEndTime - fadeOutStartTime;
        }
        
        boolean isValid() {
            // Fades that have finished stay stored but are skipped from then on.
            return System.currentTimeMillis() <= fadeOutEndTime;
        }
    }
}
