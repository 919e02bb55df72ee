/*
 * Defines the server-side steps of horse registration: showing an organization's menu, showing the
 * register prompt, suggesting a random show name, and registering a horse for a show name.
 */
package com.sydalix.mod.registration;

import com.sydalix.base.response.Response;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganization;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseRegistrationService {

    Response showRegistrationOrganizationMenu(OnlinePlayer player, HorseRegistrationOrganization organization);

    Response showRegisterPrompt(OnlinePlayer player, int horseId, int organizationId);

    Response requestRandomShowName(OnlinePlayer player);

    Response registerHorse(OnlinePlayer player, int horseId, int organizationId, String showName);
}
