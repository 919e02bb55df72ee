/*
 * Listens for ECPlayerJoinEvent on the Forge event bus. When the build is a dev build or has debug
 * chat output on, it sends the joining player a banner framed by two rows of asterisks. The
 * dev-build flag adds the localized version number and a dev-build line, and the debug flag adds
 * its own line.
 */
package com.sydalix.mod.version;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.version.BuildInformation;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BuildInformationListener {

    @SubscribeEvent
    public static void playerJoined(ECPlayerJoinEvent event) {
        BuildInformation buildInformation = BuildInformation.get();
        // With neither flag set nothing is sent. With only the dev flag the player gets four
        // messages: frame, version, dev-build notice, frame.
        if (buildInformation.isDevBuild() || buildInformation.isDebugChatOutput()) {
            OnlinePlayer player = event.getPlayer();

            player.sendMessage("******************************************");

            if (buildInformation.isDevBuild()) {
                player.sendMessage(I18n.getLabel("version.number", buildInformation.getVersionString()));
                player.sendMessage(I18n.getLabel("version.dev-build"));
            }

            if (buildInformation.isDebugChatOutput())
                player.sendMessage(I18n.getLabel("version.debug-chat-output"));

            player.sendMessage("******************************************");
        }
    }

    private BuildInformationListener() {}
}
