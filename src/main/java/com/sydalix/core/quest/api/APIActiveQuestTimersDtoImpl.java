/*
 * Maps timer identifiers to timer DTOs over the quest state's map. size and get read that map
 * directly, with get wrapping the found timer anew on each call. entrySet snapshots every timer
 * into a DTO when the set is built, and its iterator keys each entry by the DTO's identifier.
 */
package com.sydalix.core.quest.api;

import com.sydalix.api.common.APIActiveQuestTimerDto;
import com.sydalix.api.common.APIActiveQuestTimersDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.quest.state.ActiveQuestTimer;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class APIActiveQuestTimersDtoImpl
        extends MapAdapter<String, APIActiveQuestTimerDto>
        implements APIActiveQuestTimersDto {
    private final Map<String, ActiveQuestTimer> timers;

    public APIActiveQuestTimersDtoImpl(Map<String, ActiveQuestTimer> timers) {
        this.timers = timers;
    }

    @Override
    public int size() {
        return timers.size();
    }

    @Override
    public APIActiveQuestTimerDto get(Object identifier) {
        ActiveQuestTimer timer = timers.get(identifier);
        // There is no presence check. A missing identifier yields a wrapper around null rather
        // than null, and that wrapper throws NullPointerException once read.
        return new APIActiveQuestTimerDtoImpl(timer);
    }

    @Override
    public Set<Entry<String, APIActiveQuestTimerDto>> entrySet() {
        return new APIActiveQuestTimersDtoImpl.EntrySet();
    }

    final class EntrySet extends AbstractSet<Map.Entry<String, APIActiveQuestTimerDto>> {
        private final List<APIActiveQuestTimerDto> backedList;

        public EntrySet() {
            // Fixed when the set is created, so timers added to or removed from the map afterwards
            // do not change this set's size or members.
            backedList = timers.values().stream()
                               .<APIActiveQuestTimerDto>map(APIActiveQuestTimerDtoImpl::new)
                               .toList();
        }

        @Override
        public Iterator<Entry<String, APIActiveQuestTimerDto>> iterator() {
            return new APIActiveQuestTimersDtoImpl.EntrySet.EntrySetIterator();
        }

        @Override
        public int size() {
            return backedList.size();
        }

        final class EntrySetIterator implements Iterator<Entry<String, APIActiveQuestTimerDto>> {
            private int currentIndex = 0;

            @Override
            public boolean hasNext() { return APIActiveQuestTimersDtoImpl.EntrySet.this.size() > currentIndex; }

            @Override
            public Entry<String, APIActiveQuestTimerDto> next() {
                if (hasNext()) {
                    APIActiveQuestTimerDto timer = backedList.get(currentIndex++);

                    // The entry key is the timer's own identifier, not the map key it was stored
                    // under.
                    return Map.entry(timer.getIdentifier(), timer);
                } else {
                    throw new NoSuchElementException();
                }
            }
        }
    }
}
