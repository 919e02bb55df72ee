/*
 * Links Groovy script runs to the player's tracked quest state. Before a run, initCoreVariables
 * binds the player, global, config, the quest DTO, an error function and the tracked quest's
 * session data. After a run, syncNewlyDefinedVariables copies the variables the script defined
 * into that same session data. On the next init those values are bound again as root variables.
 */
package com.sydalix.core.quest;

import com.sydalix.api.common.APIActiveQuestDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestState;
import com.sydalix.groovy.GroovySessionData;
import com.sydalix.groovy.executor.GroovyScriptExecutor;
import com.sydalix.groovy.executor.GroovyScriptResponse;

import java.util.Map;

public class QuestScriptSessionImpl implements QuestScriptSession {

    @Service
    private QuestTransformer questTransformer;

    @Override
    public void initCoreVariables(GroovyScriptExecutor<?> executor, QuestPlayer player) {
        // Needs a tracked quest: the state is dereferenced below without a null check.
        final PlayerQuestState trackedQuestState = player.getTrackedQuestState();
        APIActiveQuestDto activeQuestDto = questTransformer.toDto(trackedQuestState);
        executor.withPlayer(new APIPlayerDtoImpl(player.getCorePlayer()))
                .withGlobal(new APIGlobalDtoImpl())
                .withConfig(new APIConfigDtoImpl())
                .withVariable("quest", activeQuestDto)
                .withVariable("questError", new QuestErrorFunction())
                .withSessionData(trackedQuestState.getGroovyScriptSessionData());
        // Each stored session entry also becomes a top-level script variable, so a value saved as
        // count is readable as plain count.
        for (Map.Entry<String, Object> data : trackedQuestState.getGroovyScriptSessionData().data().entrySet()) {
            executor.withRootVariable(data.getKey(), data.getValue());
        }
    }

    @Override
    public <T> void syncNewlyDefinedVariables(GroovyScriptResponse<T> response,
                                              QuestPlayer player) {
        GroovySessionData variableData = player.getTrackedQuestState().getGroovyScriptSessionData().data();
        // Writes into the tracked quest's session data, the same store that initCoreVariables
        // reads, so the new variables persist across later runs.
        variableData.putAll(response.extraDefinedVariables());
    }

}
