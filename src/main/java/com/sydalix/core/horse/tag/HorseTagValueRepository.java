/*
 * Repository of tag values indexed by horse id, backed by HorseTagValueDatabase.
 */
package com.sydalix.core.horse.tag;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

public class HorseTagValueRepository extends Repository<HorseTagValue, HorseTagValueKey> {
    @Service
    private HorseTagValueDatabase horseTagValueDatabase;

    @Override
    protected RepositoryDatasource<HorseTagValue, HorseTagValueKey> getDatasource() {
        return horseTagValueDatabase;
    }

    @Override
    protected Function<HorseTagValue, Object> getIndexFunction() {
        // Groups entries by horse id, which is the key findAllByHorse passes to
        // findListByIndexKey.
        return HorseTagValue::getHorseId;
    }

    public List<HorseTagValue> findAllByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }

    public Optional<HorseTagValue> findByHorseAndTag(int horseId, UUID tagId) {
        // Scans the horse's values one by one for the tag id; an unknown tag gives an empty
        // Optional, and if duplicates exist the first listed wins.
        return findAllByHorse(horseId).stream().filter(t -> t.getTagId().equals(tagId)).findFirst();
    }
}
