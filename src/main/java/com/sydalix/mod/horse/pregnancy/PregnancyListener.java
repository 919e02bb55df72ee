package com.sydalix.mod.horse.pregnancy;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.pregnancy.PregnancyCompleteEvent;
import com.sydalix.mod.horse.entity.StandardHorseEntitySession;

/**
 * Listens for {@link PregnancyCompleteEvent} and triggers the spawning of the new horse.
 */
public class PregnancyListener {

    /**
     * Static field because the handler below is static.
     */
    @Service
    private static StandardHorseEntitySession standardHorseEntitySession;

    /**
     * Spawns whatever foal the event carries. No checks are made here.
     */
    @ECEventBusListener
    public static void onPregnancyComplete(PregnancyCompleteEvent onPregnancyCompleteEvent) {
        standardHorseEntitySession.spawnHorse(onPregnancyCompleteEvent.getFoal());
    }

    /**
     * All members are static.
     */
    private PregnancyListener() {
        // Prevent external instantiation.
    }
}
