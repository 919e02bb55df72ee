/*
 * Opens the death-certificate view for a horse the player picks.
 */
package com.sydalix.mod.horse.dead;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface DeathCertificateService {

    Response showDeathCertificateMenu(OnlinePlayer onlinePlayer);
}
