/*
 * Contract for loading a player's quest context into a Groovy script executor, and for storing the
 * variables a script defines back into that player's quest session.
 */
package com.sydalix.core.quest;

import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.groovy.executor.GroovyScriptExecutor;
import com.sydalix.groovy.executor.GroovyScriptResponse;

public interface QuestScriptSession {

    void initCoreVariables(GroovyScriptExecutor<?> executor, QuestPlayer player);

    <T> void syncNewlyDefinedVariables(GroovyScriptResponse<T> response, QuestPlayer player);

}
