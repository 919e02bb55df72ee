/*
 * Sends the player a packet that opens a loading screen with optional text. It registers no
 * response handler and ignores whether the send succeeded.
 */
package com.sydalix.mod.prompt;

import com.sydalix.mod.packet.ClientBoundLoadingScreenOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Shows the player a prompt asking them to wait.
 */
public class LoadingPrompt {
  
  public static void showLoadingPrompt(OnlinePlayer player) {
    // Null text is passed straight into the packet.
    showLoadingPrompt(player, null);
  }
  
  public static void showLoadingPrompt(OnlinePlayer player, String text) {
    ClientBoundLoadingScreenOpenPacket packet = new ClientBoundLoadingScreenOpenPacket(text);
    player.sendPacket(packet);
  }
  
  private LoadingPrompt() {}
  
}
