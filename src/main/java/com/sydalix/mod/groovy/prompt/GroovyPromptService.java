/*
 * Contract for showing a player the prompt described by a script's request.
 */
package com.sydalix.mod.groovy.prompt;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.groovy.prompt.request.GroovyPromptRequest;

public interface GroovyPromptService {
    void processPromptRequests(ECPlayer player, GroovyPromptRequest promptRequestData);
}
