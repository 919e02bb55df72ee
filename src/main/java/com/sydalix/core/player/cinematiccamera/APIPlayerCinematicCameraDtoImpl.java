/*
 * Lets scripts start a cinematic camera for a player, either with a location DTO and a duration
 * DTO or with a Groovy closure that fills them in. The closure form runs the closure against a
 * Request. The Request's location and duration methods each run a nested closure against the
 * matching DTO. The filled DTOs then go to the first form, which converts the location with
 * LocationTransformer and hands it to the accessor.
 */
package com.sydalix.core.player.cinematiccamera;

import com.sydalix.api.common.APICinematicCameraRequestDto;
import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APILocationDto;
import com.sydalix.api.common.APIPlayerCinematicCameraDto;
import com.sydalix.base.location.LocationTransformer;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import groovy.lang.Closure;

public class APIPlayerCinematicCameraDtoImpl implements APIPlayerCinematicCameraDto
{
    private final PlayerCinematicCameraAccessor playerCinematicCameraAccessor;
    @Service
    private static LocationTransformer locationTransformer;

    public APIPlayerCinematicCameraDtoImpl(PlayerCinematicCameraAccessor playerCinematicCameraAccessor) {
        this.playerCinematicCameraAccessor = playerCinematicCameraAccessor;
    }

    @Override
    public void start(APILocationDto location, APIDurationDto duration)
    {
        DirectionalCoordinate coordinate = locationTransformer.fromDto(location);
        playerCinematicCameraAccessor.setCamera(coordinate, duration.getDuration());
    }

    @Override
    public void start(Closure<?> closure)
    {
        Request request = new Request();
        // Calls such as location and duration inside the closure resolve to this request; the
        // camera starts only after the closure returns, with whatever it set.
        closure.setDelegate(request);
        closure.call();
        start(request.coordinate, request.duration);
    }

    private static class Request implements APICinematicCameraRequestDto
    {
        /**
         * Both DTOs start non-null, so a closure that leaves out location or duration still passes
         * default DTOs on.
         */
        APILocationDto coordinate = new APILocationDto();
        APIDurationDto duration = new APIDurationDto();

        @Override
        public void location(Closure<?> closure)
        {
            closure.setDelegate(coordinate);
            // DELEGATE_FIRST makes names inside the block resolve on the DTO before the enclosing
            // script.
            closure.setResolveStrategy(Closure.DELEGATE_FIRST);
            closure.call();
        }

        @Override
        public void duration(Closure<?> closure)
        {
            closure.setDelegate(duration);
            closure.setResolveStrategy(Closure.DELEGATE_FIRST);
            closure.call();
        }
    }
}
