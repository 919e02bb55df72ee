/*
 * Loads the tack inventory repository for each tack kind, in a fixed order: bonnet, boots, bridle,
 * cinch, girth, halter, pad, rein, saddle, wraps. The same ten repositories are injected into the
 * tack inventory page session, which queries them by player. Adding a tack kind therefore needs a
 * field and a load call here, plus a matching field and query there, or the two will cover
 * different sets of tack.
 */
package com.sydalix.core.player.tack;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventoryItemRepository;
import com.sydalix.core.player.tack.boots.HorseBootsInventoryItemRepository;
import com.sydalix.core.player.tack.bridle.HorseBridleInventoryItemRepository;
import com.sydalix.core.player.tack.cinch.HorseCinchInventoryItemRepository;
import com.sydalix.core.player.tack.girth.HorseGirthInventoryItemRepository;
import com.sydalix.core.player.tack.halter.HorseHalterInventoryItemRepository;
import com.sydalix.core.player.tack.pad.HorsePadInventoryItemRepository;
import com.sydalix.core.player.tack.rein.HorseReinInventoryItemRepository;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventoryItemRepository;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventoryItemRepository;

public class TackInventoryLoadServiceImpl implements TackInventoryLoadService {

    /**
     * Each repository field is filled by the service container; a field left null makes load throw
     * NullPointerException at its call.
     */
    @Service
    private HorseBonnetInventoryItemRepository horseBonnetInventoryItemRepository;
    @Service
    private HorseBootsInventoryItemRepository horseBootsInventoryItemRepository;
    @Service
    private HorseBridleInventoryItemRepository horseBridleInventoryItemRepository;
    @Service
    private HorseCinchInventoryItemRepository horseCinchInventoryItemRepository;
    @Service
    private HorseGirthInventoryItemRepository horseGirthInventoryItemRepository;
    @Service
    private HorseHalterInventoryItemRepository horseHalterInventoryItemRepository;
    @Service
    private HorsePadInventoryItemRepository horsePadInventoryItemRepository;
    @Service
    private HorseReinInventoryItemRepository horseReinInventoryItemRepository;
    @Service
    private HorseSaddleInventoryItemRepository horseSaddleInventoryItemRepository;
    @Service
    private HorseWrapsInventoryItemRepository horseWrapsInventoryItemRepository;

    @Override
    public void load() {
        // The calls run one after another with no error handling, so an exception from one
        // repository leaves every later one unloaded.
        horseBonnetInventoryItemRepository.load();
        horseBootsInventoryItemRepository.load();
        horseBridleInventoryItemRepository.load();
        horseCinchInventoryItemRepository.load();
        horseGirthInventoryItemRepository.load();
        horseHalterInventoryItemRepository.load();
        horsePadInventoryItemRepository.load();
        horseReinInventoryItemRepository.load();
        horseSaddleInventoryItemRepository.load();
        horseWrapsInventoryItemRepository.load();
    }
}
