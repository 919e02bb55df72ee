/*
 * Item repository backed by the item database and indexed by each item's identifier, which
 * findByIdentifier uses for lookups. onLoad passes the loaded list, with all item types mixed, to
 * each of the twelve type repositories. The item database builds the concrete items by type before
 * they reach this list.
 */
package com.sydalix.core.item;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.medicine.MedicineRepository;
import com.sydalix.core.provision.ProvisionRepository;
import com.sydalix.core.tack.bonnet.HorseBonnetRepository;
import com.sydalix.core.tack.boots.HorseBootsRepository;
import com.sydalix.core.tack.bridle.HorseBridleRepository;
import com.sydalix.core.tack.cinch.HorseCinchRepository;
import com.sydalix.core.tack.girth.HorseGirthRepository;
import com.sydalix.core.tack.halter.HorseHalterRepository;
import com.sydalix.core.tack.pad.HorsePadRepository;
import com.sydalix.core.tack.rein.HorseReinRepository;
import com.sydalix.core.tack.saddle.HorseSaddleRepository;
import com.sydalix.core.tack.wraps.HorseWrapsRepository;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class ECItemRepository extends Repository<ECItem, Integer> {

    @Service
    private ECItemDatabase ecItemDatabase;
    @Service
    private ProvisionRepository provisionRepository;
    @Service
    private MedicineRepository medicineRepository;
    @Service
    private HorseBonnetRepository horseBonnetRepository;
    @Service
    private HorseBootsRepository horseBootsRepository;
    @Service
    private HorseBridleRepository horseBridleRepository;
    @Service
    private HorseCinchRepository horseCinchRepository;
    @Service
    private HorseGirthRepository horseGirthRepository;
    @Service
    private HorseHalterRepository horseHalterRepository;
    @Service
    private HorsePadRepository horsePadRepository;
    @Service
    private HorseReinRepository horseReinRepository;
    @Service
    private HorseSaddleRepository horseSaddleRepository;
    @Service
    private HorseWrapsRepository horseWrapsRepository;

    @Override
    protected RepositoryDatasource<ECItem, Integer> getDatasource() {
        return ecItemDatabase;
    }

    @Override
    protected void onLoad(List<ECItem> data) {
        // Every type repository gets the same unfiltered list, in this fixed order.
        provisionRepository.loadItems(data);
        medicineRepository.loadItems(data);
        horseBonnetRepository.loadItems(data);
        horseBootsRepository.loadItems(data);
        horseBridleRepository.loadItems(data);
        horseCinchRepository.loadItems(data);
        horseGirthRepository.loadItems(data);
        horseHalterRepository.loadItems(data);
        horsePadRepository.loadItems(data);
        horseReinRepository.loadItems(data);
        horseSaddleRepository.loadItems(data);
        horseWrapsRepository.loadItems(data);
    }

    @Override
    protected Function<ECItem, Object> getIndexFunction() {
        // The identifier is the index key, the same key APIItemsDtoImpl uses for its entries and
        // lookups.
        return ECItem::getIdentifier;
    }

    public Optional<ECItem> findByIdentifier(String identifier) {
        // Looks up through the identifier index that getIndexFunction defines.
        return findByIndexKeyIfExists(identifier);
    }
}
