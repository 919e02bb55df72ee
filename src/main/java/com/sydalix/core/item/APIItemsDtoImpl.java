/*
 * Presents the item repository as a map keyed by item identifier and builds a new DTO on every
 * lookup or iteration step instead of storing any. Size comes from the repository's total size,
 * and entries come from its iterator, so the map shows what the repository holds at call time.
 */
package com.sydalix.core.item;

import com.sydalix.api.common.APIItemDto;
import com.sydalix.api.common.APIItemsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class APIItemsDtoImpl extends MapAdapter<String, APIItemDto> implements APIItemsDto {

    @Service
    private static ECItemRepository ecItemRepository;

    public APIItemsDtoImpl() {
    }

    @Override
    public int size() {
        return ecItemRepository.getTotalSize();
    }

    @Override
    public APIItemDto get(Object key) {
        // Calling toString on the key means a null key throws NullPointerException; an unknown
        // identifier yields null.
        var item = ecItemRepository.findByIdentifier(key.toString());
        return item.map(APIItemDtoImpl::new).orElse(null);
    }

    @Override
    public Set<Map.Entry<String, APIItemDto>> entrySet() {
        return new EntrySet();
    }

    static final class EntrySet extends AbstractSet<Map.Entry<String, APIItemDto>> {
        public Iterator<Map.Entry<String, APIItemDto>> iterator() {
            return new EntrySetIterator();
        }

        public int size() {
            return ecItemRepository.getTotalSize();
        }

        static final class EntrySetIterator implements Iterator<Map.Entry<String, APIItemDto>> {
            /**
             * Taken when the iterator object is created, so each iterator() call walks the
             * repository afresh.
             */
            private final Iterator<ECItem> iterator = ecItemRepository.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Map.Entry<String, APIItemDto> next() {
                var next = iterator.next();
                var dto = new APIItemDtoImpl(next);
                // The entry key is the item's identifier, the same key that get looks up.
                return Map.entry(next.getIdentifier(), dto);
            }
        }
    }
}
