/*
 * Registers an "illness" command whose nested "diagnosis-tool" entry looks up the calling player
 * from ModPlayerContext. It hands that player to IllnessService and returns its Response to the
 * command framework.
 */
package com.sydalix.mod.horse.illness;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("illness")
public class IllnessCommand {

    @Service
    private IllnessService illnessService;

    @Command("diagnosis-tool")
    public Response onDiagnosisTool() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return illnessService.giveDiagnosisToolToPlayer(player);
    }

}
