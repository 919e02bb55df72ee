/*
 * Presents a quest's objectives as a map from each objective's name key to an objective DTO for
 * one player. The constructor keeps the player and snapshots the quest's QuestObjective elements
 * in element order. Lookups and iteration build each DTO on demand: they ask the objective for
 * that player's lifecycle and pass it through the statically injected QuestTransformer. Map
 * behaviour beyond size, get, containsKey and entrySet comes from MapAdapter.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIActiveQuestObjectiveDto;
import com.sydalix.api.common.APIActiveQuestObjectivesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.quest.QuestTransformer;
import com.sydalix.core.quest.element.QuestObjective;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestState;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class APIActiveQuestObjectivesDtoImpl extends MapAdapter<String, APIActiveQuestObjectiveDto>
        implements APIActiveQuestObjectivesDto {
    private final QuestPlayer player;
    private final List<QuestObjective> objectives;
    @Service private static QuestTransformer questTransformer;

    public APIActiveQuestObjectivesDtoImpl(PlayerQuestState playerQuestState) {
        this.player = playerQuestState.getPlayer();
        // toList gives an unmodifiable list fixed at construction, so elements added to the quest
        // later are not seen by this view.
        this.objectives = playerQuestState.getQuest()
                                    .getElements()
                                    .stream()
                                    .filter(QuestObjective.class::isInstance)
                                    .map(QuestObjective.class::cast)
                                    .toList();
    }

    @Override
    public int size() {
        return objectives.size();
    }

    @Override
    public APIActiveQuestObjectiveDto get(Object nameKey) {
        // Scans linearly by name key. When two objectives share a key, the first in element order
        // wins, and an unknown key returns null. Streams are lazy, so only the match is converted:
        // with keys a, b and c, get("b") builds one lifecycle DTO.
        return objectives.stream()
                         .filter(o -> o.getNameKey().equals(nameKey))
                         .map(o -> o.getLifecycle(player))
                         .map(questTransformer::toDto)
                         .findFirst()
                         .orElse(null);
    }

    @Override
    public boolean containsKey(Object key) {
        // Compares keys only, without building any lifecycle or DTO.
        return objectives.stream()
                         .anyMatch(o -> o.getNameKey().equals(key));
    }

    @Override
    public Set<Entry<String, APIActiveQuestObjectiveDto>> entrySet() {
        // Returns a new set on each call. The set reads the shared objectives list rather than a
        // copy.
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Entry<String, APIActiveQuestObjectiveDto>> {
        @Override
        public Iterator<Entry<String, APIActiveQuestObjectiveDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return objectives.size();
        }

        final class EntrySetIterator implements Iterator<Entry<String, APIActiveQuestObjectiveDto>> {
            /**
             * Index into the objectives list, advanced by next. Iteration therefore follows
             * element order and yields every objective once, including objectives with duplicate
             * keys.
             */
            private int currentIndex = 0;

            @Override
            public boolean hasNext() { return EntrySet.this.size() > currentIndex; }

            @Override
            public Entry<String, APIActiveQuestObjectiveDto> next() {
                if (hasNext()) {
                    QuestObjective objective = objectives.get(currentIndex++);
                    // The DTO is built when the entry is produced, so it reflects the lifecycle as
                    // it is at that moment.
                    APIActiveQuestObjectiveDto dto = questTransformer.toDto(objective.getLifecycle(player));

                    return Map.entry(objective.getNameKey(), dto);
                } else {
                    throw new NoSuchElementException();
                }
            }
        }
    }
}
