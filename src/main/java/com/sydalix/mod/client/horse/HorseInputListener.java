/*
 * Turns client key presses into horse commands sent to the server. Every key handler first
 * requires a player and no open screen, then branches on the player's m_20202_(). When it is an
 * EntityHorse, keyboardInputEvent handles gait, speed, side-step, halt and lead keys; when it is
 * null, separate handlers send mount-nearest, teleport-selected-horse and open-list requests. All
 * of these handlers receive every key event, and each filters for its own keys. onInputUpdate also
 * rewrites the movement input on each update while on a horse.
 */
package com.sydalix.mod.client.horse;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.core.horse.speed.HorseLeadDirection;
import com.sydalix.mod.KeyBindConstants;
import com.sydalix.mod.client.hud.HorseRidingHudElement;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundGallopCancelPacket;
import com.sydalix.mod.packet.ServerBoundHorseChangeGaitPacket;
import com.sydalix.mod.packet.ServerBoundHorseChangeGaitSpeedPacket;
import com.sydalix.mod.packet.ServerBoundHorseHaltPacket;
import com.sydalix.mod.packet.ServerBoundHorseListRefreshPacket;
import com.sydalix.mod.packet.ServerBoundHorseMountNearestPacket;
import com.sydalix.mod.packet.ServerBoundHorseSideStepPacket;
import com.sydalix.mod.packet.ServerBoundTpSelectedHorsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class HorseInputListener {

    /**
     * Handle specific keyboard events.
     * 
     * @param event The event containing the key pressed.
     */
    @SubscribeEvent
    public static void keyboardInputEvent(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();

        LocalPlayer player = minecraft.f_91074_;
        Screen activeScreen = minecraft.f_91080_;

        // Key events that arrive while any screen is open are ignored, so typing into a menu sends
        // no horse command.
        if (player == null || activeScreen != null) {
            return;
        }

        if (player.m_20202_() instanceof EntityHorse horse) {
            // The key code is narrowed to a char so it can be compared with the char constants in
            // KeyBindConstants.
            char key = (char) event.getKey();

            // The action uses GLFW codes: 1 is a press, 0 a release and 2 a repeat from a held
            // key.
            if (event.getAction() == 1) {
                switch (key) {
                // Left and right send the same side-step packet, which carries only the horse's
                // m_142081_() and no direction.
                case KeyBindConstants.KEY_LEFT, KeyBindConstants.KEY_RIGHT -> sendSideStep(horse);
                case KeyBindConstants.KEY_INCREASE_GAIT_SPEED -> increaseGaitSpeed(horse);
                case KeyBindConstants.KEY_LEAD_FLIP -> flipLeadDirection(horse);
                case KeyBindConstants.KEY_DECREASE_GAIT -> decreaseGait(horse);
                case KeyBindConstants.KEY_DECREASE_GAIT_SPEED -> decreaseGaitSpeed(horse);
                case KeyBindConstants.KEY_INCREASE_GAIT -> increaseGait(horse);
                }
            } else if (event.getAction() == 0) {
                // Releasing the increase-gait key sends a gallop cancel, separate from the gait
                // change sent when the key was pressed.
                if (key == KeyBindConstants.KEY_INCREASE_GAIT) {
                    cancelGallop(horse);
                }
            } else if (event.getAction() == 2) {
                // Holding decrease-gait until it repeats sends a halt; a single press only sends
                // one gait decrease.
                if (key == KeyBindConstants.KEY_DECREASE_GAIT) {
                    halt(horse);
                }
            }
        }
    }

    @SubscribeEvent
    public static void mountKeyEvent(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();

        LocalPlayer player = minecraft.f_91074_;
        Screen activeScreen = minecraft.f_91080_;

        if (player == null || activeScreen != null) {
            return;
        }

        // Mount, teleport and list keys only act while m_20202_() is null, so the same keys do
        // nothing while riding.
        if (player.m_20202_() == null) {
            char key = (char) event.getKey();

            if (event.getAction() == 1) {
                if (key == KeyBindConstants.KEY_MOUNT) {
                    Network.sendToServer(new ServerBoundHorseMountNearestPacket());
                }
            }
        }
    }

    @SubscribeEvent
    public static void tpHorseKeyEvent(InputEvent.KeyInputEvent event){
        Minecraft minecraft = Minecraft.m_91087_();

        LocalPlayer player = minecraft.f_91074_;
        Screen activeScreen = minecraft.f_91080_;

        if (player == null || activeScreen != null){
            return;
        }

        if (player.m_20202_() == null) {
            char key = (char) event.getKey();

            if (event.getAction() == 1) {
                if (key == KeyBindConstants.KEY_TP_HORSE) {
                    Network.sendToServer(new ServerBoundTpSelectedHorsePacket());
                }
            }
        }
    }

    @SubscribeEvent
    public static void openHorseListKeyEvent(InputEvent.KeyInputEvent event){
        Minecraft minecraft = Minecraft.m_91087_();

        LocalPlayer player = minecraft.f_91074_;
        Screen activeScreen = minecraft.f_91080_;

        if (player == null || activeScreen != null){
            return;
        }

        if (player.m_20202_() == null) {
            char key = (char) event.getKey();

            if (event.getAction() == 1) {
                if (key == KeyBindConstants.KEY_HORSE_LIST){
                    // Requests page 1 of the horse list in natural order, ascending, with an empty
                    // string as the last argument.
                    Network.sendToServer(new ServerBoundHorseListRefreshPacket(1, HorseListSortOrder.NATURAL, SortDirection.ASCENDING,""));
                }
            }
        }
    }

    /**
     * Each of these helpers sends one packet naming the horse by m_142081_(); in the gait and
     * gait-speed packets the boolean is true for up and false for down.
     */
    private static void increaseGait(EntityHorse horse) {
        Network.sendToServer(new ServerBoundHorseChangeGaitPacket(horse.m_142081_(), true));
    }

    private static void decreaseGait(EntityHorse horse) {
        Network.sendToServer(new ServerBoundHorseChangeGaitPacket(horse.m_142081_(), false));
    }

    private static void increaseGaitSpeed(EntityHorse horse) {
        Network.sendToServer(new ServerBoundHorseChangeGaitSpeedPacket(horse.m_142081_(), true));
    }

    private static void decreaseGaitSpeed(EntityHorse horse) {
        Network.sendToServer(new ServerBoundHorseChangeGaitSpeedPacket(horse.m_142081_(), false));
    }

    /**
     * Unlike the other actions, the lead flip sends no packet: it changes the horse's lead on the
     * client and updates the riding HUD with the same value.
     */
    private static void flipLeadDirection(EntityHorse horse) {
        HorseLeadDirection newLeadDirection = horse.getLeadDirection().getOpposite();

        HorseRidingHudElement.setLead(newLeadDirection);
        horse.setLeadDirection(newLeadDirection);
    }

    private static void cancelGallop(EntityHorse horse) {
        Network.sendToServer(new ServerBoundGallopCancelPacket(horse.m_142081_()));
    }

    private static void halt(EntityHorse horse) {
        Network.sendToServer(new ServerBoundHorseHaltPacket(horse.m_142081_()));
    }

    private static void sendSideStep(EntityHorse horse) {
        Network.sendToServer(new ServerBoundHorseSideStepPacket(horse.m_142081_()));
    }

    @SubscribeEvent
    public static void onInputUpdate(MovementInputUpdateEvent event) {
        // Runs on each movement input update while riding, replacing whatever the keys set with
        // 1.0F.
        if (event.getPlayer().m_20202_() instanceof EntityHorse) {
            // Overrides the sideways movement impulse while riding a horse
            event.getInput().f_108567_ = 1.0F;
        }
    }

    private HorseInputListener() {

    }
}
