/*
 * Registers a chat command under two aliases that reports the current unscramble word, with the
 * whole reply built by UnscrambleService.getCurrentWord.
 */
package com.sydalix.mod.unscramble;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Commands;

@Commands({
    @Command("chat-unscramble"),
    @Command("chatunscramble")
})
public class UnscrambleCommand {

    @Service
    private UnscrambleService unscrambleService;

    @Async
    @Command
    public Response onCommand() {
        return unscrambleService.getCurrentWord();
    }
}
