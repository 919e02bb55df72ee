/*
 * Sends chat text to every player in the shared online player cache, optionally limited by
 * permission. Each call ends in the same step: formatting codes are applied by ChatFormat, the
 * text is wrapped once in a TextComponent, and that single component is sent to each player
 * through their OnlinePlayer part. The prefixed and important variants first build the text from
 * an I18n label with the message as its argument, then go through broadcastMessage.
 */
package com.sydalix.mod.broadcast;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.broadcast.BroadcastService;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.ChatFormat;

import java.util.List;

import net.minecraft.network.chat.TextComponent;

/**
 * Class for broadcasting messages to all online players.
 */
public class BroadcastServiceImpl implements BroadcastService {

    /**
     * Singleton cache whose player list is read afresh on every broadcast call.
     */
    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    /**
     * Sends a message to every online player.
     *
     * @param message Message to send.
     */
    @Override
    public void broadcastMessage(String message) {
        TextComponent textComponent = new TextComponent(ChatFormat.formattingCodes(message));
        List<ECPlayer> players = onlinePlayerCache.getAllPlayers();

        for (ECPlayer player : players) {
            // Any exception for one player, including a failed require, is swallowed so the
            // remaining players still get the message.
            try {
                OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
                onlinePlayer.sendMessage(textComponent);
            } catch (Exception e) {
                //ignore and move on
            }
        }
    }

    @Override
    public void broadcastMessageWithPrefix(String message) {
        String format = I18n.getLabel("broadcast.message", message);
        broadcastMessage(format);
    }

    @Override
    public void broadcastMessageImportant(String message) {
        String format = I18n.getLabel("broadcast.message.important", message);
        broadcastMessage(format);
    }

    @Override
    public void broadcastMessageWithPermission(String message, String permission) {
        TextComponent textComponent = new TextComponent(ChatFormat.formattingCodes(message));
        List<ECPlayer> players = onlinePlayerCache.getAllPlayers();

        for (ECPlayer player : players) {
            // Unlike broadcastMessage there is no try here, so an exception from require or
            // sendMessage leaves the rest of the list unsent.
            if (player.hasPermission(permission)) {
                OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
                onlinePlayer.sendMessage(textComponent);
            }
        }
    }

}
