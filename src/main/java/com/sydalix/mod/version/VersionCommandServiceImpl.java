/*
 * Builds the ECVersion reply as one success response. Its lines are the localized version number,
 * then the dev-build and debug-chat-output notices when those flags are set.
 */
package com.sydalix.mod.version;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.version.BuildInformation;

import java.util.stream.Collectors;
import java.util.stream.Stream;

public class VersionCommandServiceImpl implements VersionCommandService {

    @Override
    public Response getVersionInfo() {
        BuildInformation version = BuildInformation.get();

        Stream.Builder<String> builder = Stream.builder();

        builder.accept(I18n.getLabel("version.number", version.getVersionString()));

        if (version.isDevBuild())
            builder.accept(I18n.getLabel("version.dev-build"));

        if (version.isDebugChatOutput())
            builder.accept(I18n.getLabel("version.debug-chat-output"));

        // Lines are joined with a newline, so a build with neither flag gives a single line and no
        // trailing newline.
        String versionString = builder.build().collect(Collectors.joining("\n"));

        return ResponseFactory.success(versionString);
    }
}
