/*
 * Sends the server's translation and prefix tables to one player or to all players.
 */
package com.sydalix.mod.i18n;

import net.minecraft.server.level.ServerPlayer;

public interface I18nNetworkService {

    void sendI18nDataToPlayer(ServerPlayer player);

    void sendI18nDataToAll();
}
