/*
 * Repository of horse-player trust records backed by the injected database datasource.
 * findByHorseAndPlayer builds the composite key from the two IDs and looks it up through
 * findByKeyIfExists, returning an Optional.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;

public class HorsePlayerTrustRepository extends Repository<HorsePlayerTrust, HorsePlayerTrustKey> {
    @Service
    private HorsePlayerTrustDatabase horsePlayerTrustDatabase;

    @Override
    protected RepositoryDatasource<HorsePlayerTrust, HorsePlayerTrustKey> getDatasource() {
        return horsePlayerTrustDatabase;
    }

    public Optional<HorsePlayerTrust> findByHorseAndPlayer(int horseId, int playerId) {
        return findByKeyIfExists(new HorsePlayerTrustKey(horseId, playerId));
    }
}
