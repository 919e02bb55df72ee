/*
 * Handles "ec-pardon" for holders of sydalix.ban by passing the name-or-address argument straight
 * to BanService and returning its Response.
 */
package com.sydalix.mod.ban;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;

@Command("ec-pardon")
@Permission("sydalix.ban")
public class PardonCommand {

    @Service
    private BanService banService;

    @Async
    @Command
    public Response pardon(@Arg(name = "ignOrIpAddress") String ignOrIpAddress) {
        return banService.pardonPlayerOrIpAddress(ignOrIpAddress);
    }
}
