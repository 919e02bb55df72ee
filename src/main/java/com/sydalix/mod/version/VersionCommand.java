/*
 * Registers the ECVersion command, which takes no arguments, runs asynchronously and returns
 * whatever the injected VersionCommandService builds.
 */
package com.sydalix.mod.version;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;

@Command("ECVersion")
public class VersionCommand {

    @Service
    private VersionCommandService versionCommandService;

    @Async
    @Command
    public Response onCommand() {
        return versionCommandService.getVersionInfo();
    }

}
