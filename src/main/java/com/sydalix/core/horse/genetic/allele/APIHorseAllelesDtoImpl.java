/*
 * Presents a horse's alleles as a Map from allele name to API allele DTO, computing each value on
 * demand from the shared HorseGeneticAccessor instead of holding entries. Size and iteration
 * follow Allele.values(), get resolves a key through Allele.getAllele, and the entry-set iterator
 * walks the values array by index, building a new DTO for every entry it returns.
 */
package com.sydalix.core.horse.genetic.allele;

import com.sydalix.api.common.APIHorseAlleleDto;
import com.sydalix.api.common.APIHorseAllelesDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.allele.Allele;
import com.sydalix.core.horse.genetic.APIHorseAlleleDtoImpl;
import com.sydalix.core.horse.genetic.HorseGeneticAccessor;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class APIHorseAllelesDtoImpl extends MapAdapter<String, APIHorseAlleleDto> implements APIHorseAllelesDto {

  private final HorseGeneticAccessor horseGeneticAccessor;

  public APIHorseAllelesDtoImpl(final HorseGeneticAccessor horseGeneticAccessor) {
    this.horseGeneticAccessor = horseGeneticAccessor;
  }

  @Override
  public int size() {
    // Counted from the enum constants, not from the horse's list, so iteration succeeds only while
    // the accessor holds an entry for every allele.
    return Allele.values().length;
  }

  @Override
  public APIHorseAlleleDto get(final Object identifier) {
    // The key is passed through toString, so a null key throws NullPointerException here.
    Allele a = Allele.getAllele(identifier.toString());
    HorseAlleleInfo info = horseGeneticAccessor.getAllele(a);
    return new APIHorseAlleleDtoImpl(info);
  }

  @Override
  public Set<Map.Entry<String, APIHorseAlleleDto>> entrySet() {
    // Returns a new set on each call; its only state is the index inside each iterator it creates.
    return new EntrySet();
  }

  final class EntrySet extends AbstractSet<Map.Entry<String, APIHorseAlleleDto>> {

    @Override
    public Iterator<Map.Entry<String, APIHorseAlleleDto>> iterator() {
      return new EntrySetIterator();
    }

    public int size() {
      return Allele.values().length;
    }

    final class EntrySetIterator implements Iterator<Map.Entry<String, APIHorseAlleleDto>> {

      private int currentIndex = 0;

      @Override
      public boolean hasNext() {
        // Compared with the enum count on every call, so hasNext becomes false after
        // Allele.values().length entries.
        return EntrySet.this.size() > currentIndex;
      }

      @Override
      public Map.Entry<String, APIHorseAlleleDto> next() {
        if (hasNext()) {
          // Post-increment reads the current index and then advances it; with three alleles,
          // successive calls use indices 0, 1 and 2, and a fourth call throws.
          final Allele a = Allele.values()[currentIndex++];
          final HorseAlleleInfo info = horseGeneticAccessor.getAllele(a);
          final APIHorseAlleleDtoImpl dto = new APIHorseAlleleDtoImpl(info);
          // Map.entry yields an unmodifiable entry, so calling setValue on it throws
          // UnsupportedOperationException.
          return Map.entry(a.name(), dto);
        }

        throw new NoSuchElementException();
      }
    }
  }
}
