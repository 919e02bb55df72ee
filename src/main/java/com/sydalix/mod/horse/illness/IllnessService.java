/*
 * Declares the illness operations used by the command and listener. They hand out the diagnosis
 * tool, send the illness list menus, open one illness's details and diagnose an illness on a
 * horse.
 */
package com.sydalix.mod.horse.illness;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

public interface IllnessService {

    Response giveDiagnosisToolToPlayer(OnlinePlayer player);

    void showDiagnosedIllnessMenu(ECPlayer player, EQHorse horse);

    void showIllnessDiagnosisMenu(ECPlayer player, EQHorse horse);

    Response showIllnessDetails(ECPlayer player, int horseId, int illnessId);

    Response diagnoseIllness(ECPlayer player, int horseId, int illnessId);

}
