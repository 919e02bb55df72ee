/*
 * Subsystem that, once enabled, listens on the "forge_command_dispatcher" Redis request channel
 * and runs each received string as a server command. It replies with success, or with a failure
 * carrying the syntax error message. Only CommandSyntaxException becomes a failure reply, and it
 * is also logged.
 */
package com.sydalix.mod.command;

import com.sydalix.common.command.CommandExecutionResponse;
import com.sydalix.core.system.SubSystem;
import com.sydalix.logging.Log;
import com.sydalix.redis.RedisRequestReceiver;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandSystem implements SubSystem {

    private final RedisRequestReceiver<String, CommandExecutionResponse> commandSubmitChannel = new RedisRequestReceiver<>("forge_command_dispatcher");

    @Override
    public void onEnable() {
        // The value returned from this lambda is the reply sent back for each request.
        commandSubmitChannel.registerListener(c -> {
            try {
                CommandExecutor.executeCommand(c);
                return CommandExecutionResponse.success();
            } catch (CommandSyntaxException ex) {
                log.error("Error executing command", ex);
                return CommandExecutionResponse.fail(ex.getMessage());
            }
        });
    }

    private static final Log log = Log.getLogger(CommandSystem.class.getName());
}
