/*
 * Replaces %global_ and %local_ placeholder words in quest text with the results of running each
 * matching placeholder's Groovy script. The global pass runs first and resolves placeholders
 * through the repository by identifier; the local pass then resolves them through the quest. Each
 * pass extracts the names used in the text, fetches the matching placeholders and runs each script
 * with player, global and config DTOs, plus the tracked quest and its session data when one
 * exists. Each non-null result is then substituted into the text. A script failure is logged and
 * rethrown as QuestException, which ends the whole translation.
 */
package com.sydalix.core.quest.placeholder;

import com.sydalix.api.common.APIActiveQuestDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.QuestTransformer;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestState;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class QuestPlaceholderSessionImpl implements QuestPlaceholderSession {

    @Service
    private QuestGlobalPlaceholderRepository questGlobalPlaceholderRepository;
    @Service
    private QuestTransformer questTransformer;

    /**
     * Splits on any run of characters other than letters, digits, underscore and '%'. For example,
     * "Take %global_gold, now" yields Take, %global_gold and now.
     */
    private final static String SPLIT_REGEX = "[^a-zA-Z0-9_%]+";

    @Override
    public String translatePlaceholders(String text, QuestPlayer player, Quest quest) {
        // Text without any '%' is returned unchanged and no lookups run. A null text throws
        // NullPointerException here.
        if (text.contains("%")) {
            // Globals are translated first, so a global script result that contains '%local_x' is
            // itself translated by the local pass.
            text = translateGlobalPlaceholders(text, player);
            text = translateLocalPlaceholders(text, player, quest);
        }
        return text;
    }

    private String translateGlobalPlaceholders(String text, QuestPlayer player) {
        return translatePlaceholders(
                text,
                player,
                "%global_",
                questGlobalPlaceholderRepository::findGlobalPlaceholdersByIdentifiers
        );
    }

    private String translateLocalPlaceholders(String text, QuestPlayer player, Quest quest) {
        return translatePlaceholders(
                text,
                player,
                "%local_",
                quest::getLocalPlaceholders
        );
    }

    private String translatePlaceholders(
            String text,
            QuestPlayer player,
            String typePrefix,
            Function<List<String>, List<? extends QuestPlaceholder>> placeholdersFunction
    ) {
        List<String> placeholderWords = extractUsedPlaceholders(text, typePrefix);
        if (ListUtils.isNotEmpty(placeholderWords)) {
            // Built once per pass and shared by every script in that pass.
            APIPlayerDtoImpl playerDto = new APIPlayerDtoImpl(player.getCorePlayer());

            // Only placeholders the source actually returns are processed; a name with no match is
            // left as written.
            List<? extends QuestPlaceholder> placeholders = placeholdersFunction.apply(placeholderWords);

            PlayerQuestState trackedQuestState = player.getTrackedQuestState();
            // The tracked quest DTO is computed once per pass, before the loop.
            APIActiveQuestDto activeQuestDto = questTransformer.toDto(trackedQuestState);

            for (QuestPlaceholder placeholder : placeholders) {
                try {
                    GroovyStandardScriptExecutor executor = GroovyStandardScriptExecutor.start(placeholder.getScript())
                            .withPlayer(playerDto)
                            .withGlobal(new APIGlobalDtoImpl())
                            .withConfig(new APIConfigDtoImpl());
                    // Scripts get the 'quest' variable and session data only when the player
                    // tracks a quest; otherwise those bindings are absent.
                    if (player.hasTrackedQuest()) {
                        executor.withVariable("quest", activeQuestDto);
                        executor.withSessionData(trackedQuestState.getGroovyScriptSessionData());
                    }
                    Object value = executor.execute().result();
                    if (value != null) {
                        // Replaces every occurrence of prefix plus identifier. A null result
                        // leaves the placeholder text in place.
                        text = text.replace(typePrefix + placeholder.getIdentifier(), value.toString());
                    }
                } catch (GroovyException ex) {
                    // The failing placeholder is logged, then the wrapped exception stops the
                    // remaining placeholders and the local pass.
                    log.error(String.format("Error running placeholder script for %s%s", typePrefix, placeholder.getIdentifier()));
                    throw new QuestException(ex);
                }
            }
        }

        return text;
    }

    /**
     * Finds all placeholder words in the quest instructions that have a matching prefix
     * @param text Instruction text
     * @param placeholderTypePrefix Prefix that identifies the placeholder type
     * @return List of words starting with the type prefix, with the prefix removed, or the empty list
     */
    private List<String> extractUsedPlaceholders(String text, String placeholderTypePrefix) {
        // Fast path: if the prefix is absent, no split is done and an empty list is returned.
        if (text.contains(placeholderTypePrefix)) {
            // With prefix '%global_', "Bring %global_gold coins" keeps only '%global_gold' and
            // maps it to 'gold'. A name used twice appears twice in the list.
            return Arrays.stream(text.split(SPLIT_REGEX))
                    .filter(w -> w.startsWith(placeholderTypePrefix))
                    .map(w -> w.replace(placeholderTypePrefix, ""))
                    .toList();
        }

        return Collections.emptyList();
    }

    private static final Log log = Log.getLogger(QuestPlaceholderSessionImpl.class.getName());
}
