/*
 * Presents every Allele constant as a map from its constant name to a freshly built DTO, without
 * holding any entries of its own. Lookups and iteration both go to the Allele enum for the
 * constant and to AlleleTransformer for the wrapper. The view therefore always matches the enum
 * and whatever configs are loaded at that moment.
 */
package com.sydalix.core.allele;

import com.sydalix.api.common.APIAlleleDto;
import com.sydalix.api.common.APIAllelesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class APIAllelesDtoImpl extends MapAdapter<String, APIAlleleDto> implements APIAllelesDto {
    /**
     * Static and shared by every instance; both get and the entry iterator call it, so it has to
     * be set before either is used.
     */
    @Service
    private static AlleleTransformer alleleTransformer;

    @Override
    public int size() {
        return Allele.values().length;
    }

    @Override
    public APIAlleleDto get(Object key) {
        // Matching is case-insensitive through Allele.getAllele, so get("cream") returns the CREAM
        // entry. An unknown name throws IllegalArgumentException instead of returning null, and a
        // null key fails on toString.
        Allele allele = Allele.getAllele(key.toString());
        AlleleConfig alleleConfig = allele.getConfig();
        return alleleTransformer.toDto(alleleConfig);
    }

    @Override
    public Set<Entry<String, APIAlleleDto>> entrySet() {
        return new EntrySet();
    }

    final class EntrySet extends AbstractSet<Map.Entry<String, APIAlleleDto>> {

        @Override
        public Iterator<Map.Entry<String, APIAlleleDto>> iterator() {
            return new EntrySetIterator();
        }

        @Override
        public int size() {
            return APIAllelesDtoImpl.this.size();
        }

        final class EntrySetIterator implements Iterator<Map.Entry<String, APIAlleleDto>> {

            /**
             * Walks Allele.values() in declaration order, not display order. With fifteen
             * constants it hands out indices 0 to 14, and the next call after that throws
             * NoSuchElementException.
             */
            private int currentIndex = 0;

            @Override
            public boolean hasNext() {
                return size() > currentIndex;
            }

            @Override
            public Map.Entry<String, APIAlleleDto> next() {
                if (hasNext()) {
                    final Allele allele = Allele.values()[currentIndex++];
                    final APIAlleleDto dto = alleleTransformer.toDto(allele.getConfig());
                    return Map.entry(allele.name(), dto);
                }
                throw new NoSuchElementException();
            }
        }
    }
}
