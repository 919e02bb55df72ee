/*
 * Maps stopwatch identifiers to stopwatch DTOs over the map held by the quest state. size and get
 * read that map directly, with get wrapping the found stopwatch on each call. entrySet instead
 * snapshots all values into DTOs when the set is created. Its iterator takes each entry's key from
 * the DTO's identifier rather than from the map key.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIActiveQuestStopwatchDto;
import com.sydalix.api.common.APIActiveQuestStopwatchesDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.quest.state.ActiveQuestStopwatch;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class APIActiveQuestStopwatchesDtoImpl
        extends MapAdapter<String, APIActiveQuestStopwatchDto>
        implements APIActiveQuestStopwatchesDto {
    private final Map<String, ActiveQuestStopwatch> stopwatches;

    public APIActiveQuestStopwatchesDtoImpl(Map<String, ActiveQuestStopwatch> stopwatches) {
        this.stopwatches = stopwatches;
    }

    @Override
    public int size() {
        return stopwatches.size();
    }

    @Override
    public APIActiveQuestStopwatchDto get(Object identifier) {
        // No presence check is made. An unknown identifier still returns a wrapper around null, so
        // get never returns null for a missing key, and reading that wrapper throws
        // NullPointerException.
        ActiveQuestStopwatch stopwatch = stopwatches.get(identifier);
        return new APIActiveQuestStopwatchDtoImpl(stopwatch);
    }

    @Override
    public Set<Entry<String, APIActiveQuestStopwatchDto>> entrySet() {
        return new APIActiveQuestStopwatchesDtoImpl.EntrySet();
    }

    final class EntrySet extends AbstractSet<Map.Entry<String, APIActiveQuestStopwatchDto>> {
        private final List<APIActiveQuestStopwatchDto> backedList;

        public EntrySet() {
            // Built once per set. The set's size and members stay as they were when entrySet was
            // called, even if the map changes later, while each wrapped stopwatch is still read
            // live.
            backedList = stopwatches.values().stream()
                                    .<APIActiveQuestStopwatchDto>map(APIActiveQuestStopwatchDtoImpl::new)
                                    .toList();
        }

        @Override
        public Iterator<Entry<String, APIActiveQuestStopwatchDto>> iterator() {
            return new APIActiveQuestStopwatchesDtoImpl.EntrySet.EntrySetIterator();
        }

        @Override
        public int size() {
            return backedList.size();
        }

        final class EntrySetIterator implements Iterator<Entry<String, APIActiveQuestStopwatchDto>> {
            private int currentIndex = 0;

            @Override
            public boolean hasNext() { return APIActiveQuestStopwatchesDtoImpl.EntrySet.this.size() > currentIndex; }

            @Override
            public Entry<String, APIActiveQuestStopwatchDto> next() {
                if (hasNext()) {
                    APIActiveQuestStopwatchDto stopwatch = backedList.get(currentIndex++);

                    // Keys come from each stopwatch's own identifier, so they match the map keys
                    // only when the map is keyed by those identifiers.
                    return Map.entry(stopwatch.getIdentifier(), stopwatch);
                } else {
                    throw new NoSuchElementException();
                }
            }
        }
    }
}
