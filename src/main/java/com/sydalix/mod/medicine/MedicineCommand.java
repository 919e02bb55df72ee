/*
 * Exposes a medicine tool subcommand that hands the tool to the player running it, leaving the
 * actual giving to the medicine service.
 */
package com.sydalix.mod.medicine;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("medicine")
public class MedicineCommand {

    @Service
    private MedicineService medicineService;

    @Command("tool")
    public Response giveTool() {
        // The player is read from the command context rather than passed in as a parameter.
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return medicineService.giveMedicineToolToPlayer(player);
    }

}
