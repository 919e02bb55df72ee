/*
 * Creates horses through the injected HorseCreateSession, turning its checked HorseCreateException
 * into a logged error and a null result.
 */
package com.sydalix.core.horse.create;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.logging.Log;

public class HorseCreateServiceImpl implements HorseCreateService {

    @Service
    private HorseCreateSession horseCreateSession;

    @Override
    public EQHorse createHorse(HorseCreateRequest horseCreateRequest) {
        try {
            return this.horseCreateSession.createHorse(horseCreateRequest);
        } catch (HorseCreateException ex) {
            // The owner's getIgn() identifies the failing request in the log, and callers receive
            // null rather than the exception.
            log.error(String.format("Error creating horse for player %s", horseCreateRequest.getOwner().getIgn()), ex);
            return null;
        }
    }

    private static final Log log = Log.getLogger(HorseCreateServiceImpl.class.getName());
}
