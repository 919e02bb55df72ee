/*
 * A Discord user's id and names, plus a formatted private-message send.
 */
package com.sydalix.discord.user;

public interface DiscordUser {

    long getId();

    String getUsername();

    String getDisplayName();

    boolean sendPrivateMessage(String message, Object... param);

}
