package com.sydalix.mod.client.hud;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class HudListener {

    // List of objects we will render in HUD
    private static List<HudElement> hudElements = null;

    // Flag preventing hud from rendering when it shouldn't
    protected static boolean enabled = false;

    /**
     * Enables the player HUD.
     */
    public static void enableHud() {
        enabled = true;
    }

    @SubscribeEvent
    public static void onOverlayRender(RenderGameOverlayEvent event) {
        // Built lazily on the first overlay event instead of at class load.
        if (hudElements == null) {
            hudElements = createHudList();
        }

        for (HudElement hudElement : hudElements) {
            // Called for every overlay event, so each element is drawn once per event received.
            hudElement.renderHudElement(event.getMatrixStack(), event.getWindow());
        }
    }

    /**
     * @return All of the currently loaded HUD elements.
     */
    private static List<HudElement> createHudList() {
        // The list order is the draw order, so later elements are painted over earlier ones.
        return List.of(
                new BuildInformationHudElement(),
                new HorseRidingHudElement(),
                new LocationHudElement(),
                new ProgressBarHudElement(),
                new QuestHudElement(),
                new SelectedHorseHudElement(),
                new WeatherHudElement(),
                new PlayerNotificationHudElement(),
                new DebugHudElement(),
                new QuestCompassHudElement()
        );
    }

    /**
     * Disable HUD elements so that they do not appear after exiting a world
     * <p>
     * Also reset all current visible hud values.
     */
    @SubscribeEvent
    public static void disableHudOnDisconnect(final ClientPlayerNetworkEvent.LoggedOutEvent disconnectionEvent) {
        // Rendering stays off after this until enableHud is called again; the elements are kept,
        // and only their state is reset.
        HudListener.enabled = false;

        if (hudElements != null) {
            for (HudElement element : hudElements) {
                element.reset();
            }
        }
    }

    private HudListener() {}
}
