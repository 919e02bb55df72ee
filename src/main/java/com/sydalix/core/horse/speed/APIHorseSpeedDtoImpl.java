/*
 * Publishes a horse's speed for each named sub-gait to the API. Every getter pairs the shared
 * HorseSpeedAccessor with one fixed HorseSubGait constant and wraps them in a fresh
 * APIHorseSpeedValueDtoImpl. No number is read here, so values come from the accessor's one-minute
 * stat cache only when the returned object is read. Because the accessor looks stats up by a
 * gait's blocks per second, two gaits with equal speed report the same stat.
 */
package com.sydalix.core.horse.speed;

import com.sydalix.api.common.APIHorseSpeedDto;
import com.sydalix.api.common.APIHorseSpeedValueDto;
import com.sydalix.core.horse.gait.Canter;
import com.sydalix.core.horse.gait.FlyingPace;
import com.sydalix.core.horse.gait.FoxTrot;
import com.sydalix.core.horse.gait.Gallop;
import com.sydalix.core.horse.gait.Pace;
import com.sydalix.core.horse.gait.PasoLlano;
import com.sydalix.core.horse.gait.Racking;
import com.sydalix.core.horse.gait.Reverse;
import com.sydalix.core.horse.gait.RunningWalk;
import com.sydalix.core.horse.gait.Tolt;
import com.sydalix.core.horse.gait.Trot;
import com.sydalix.core.horse.gait.Walk;

public class APIHorseSpeedDtoImpl implements APIHorseSpeedDto {

    /**
     * Shared by every value object this class hands out, so all of them read the same cached stat
     * map.
     */
    private final HorseSpeedAccessor horseSpeedAccessor;

    /**
     * The accessor is built for one horse, so every returned value describes that horse.
     */
    public APIHorseSpeedDtoImpl(HorseSpeedAccessor horseSpeedAccessor) {
        this.horseSpeedAccessor = horseSpeedAccessor;
    }

    /**
     * Reverse has a single DEFAULT sub-gait, unlike the gaits below that come in several variants.
     */
    @Override
    public APIHorseSpeedValueDto getReverse() {
        // A new wrapper on each call; a caller that keeps it sees later stat refreshes, since it
        // holds no value of its own.
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Reverse.DEFAULT);
    }

    /**
     * Walk, fox trot, trot, running walk, canter, tolt, paso llano and racking each expose
     * COLLECTED, WORKING and EXTENDED constants in that order.
     */
    @Override
    public APIHorseSpeedValueDto getWalkCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Walk.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getWalkWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Walk.WORKING);
    }

    @Override
    public APIHorseSpeedValueDto getWalkExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Walk.EXTENDED);
    }

    /**
     * Each gait's getters differ only in the constant passed, so a new sub-gait needs a getter
     * here and a matching method on APIHorseSpeedDto for the override.
     */
    @Override
    public APIHorseSpeedValueDto getFoxTrotCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, FoxTrot.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getFoxTrotWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, FoxTrot.WORKING);
    }

    @Override
    public APIHorseSpeedValueDto getFoxTrotExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, FoxTrot.EXTENDED);
    }

    @Override
    public APIHorseSpeedValueDto getTrotCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Trot.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getTrotWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Trot.WORKING);
    }

    @Override
    public APIHorseSpeedValueDto getTrotExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Trot.EXTENDED);
    }

    /**
     * Pace has no WORKING or EXTENDED getter; its second variant is RACING.
     */
    @Override
    public APIHorseSpeedValueDto getPaceCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Pace.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getPaceRacing() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Pace.RACING);
    }

    @Override
    public APIHorseSpeedValueDto getRunningWalkCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, RunningWalk.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getRunningWalkWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, RunningWalk.WORKING);
    }

    @Override
    public APIHorseSpeedValueDto getRunningWalkExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, RunningWalk.EXTENDED);
    }

    @Override
    public APIHorseSpeedValueDto getCanterCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Canter.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getCanterWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Canter.WORKING);
    }

    @Override
    public APIHorseSpeedValueDto getCanterExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Canter.EXTENDED);
    }

    /**
     * Gallop uses HAND and FULL instead of the collected, working and extended set.
     */
    @Override
    public APIHorseSpeedValueDto getGallopHand() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Gallop.HAND);
    }

    @Override
    public APIHorseSpeedValueDto getGallopFull() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Gallop.FULL);
    }

    /**
     * Reading any of these values goes through getStat, so the first read after the cache expires
     * rebuilds stats for every gait, not just this one.
     */
    @Override
    public APIHorseSpeedValueDto getToltCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Tolt.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getToltWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Tolt.WORKING);
    }

    @Override
    public APIHorseSpeedValueDto getToltExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Tolt.EXTENDED);
    }

    @Override
    public APIHorseSpeedValueDto getPasoLlanoCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, PasoLlano.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getPasoLlanoWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, PasoLlano.WORKING);
    }

    @Override
    public APIHorseSpeedValueDto getPasoLlanoExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, PasoLlano.EXTENDED);
    }

    /**
     * Flying pace mirrors pace, with COLLECTED and RACING only.
     */
    @Override
    public APIHorseSpeedValueDto getFlyingPaceCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, FlyingPace.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getFlyingPaceRacing() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, FlyingPace.RACING);
    }

    /**
     * Racking closes the list with the same three variants as walk.
     */
    @Override
    public APIHorseSpeedValueDto getRackingCollected() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Racking.COLLECTED);
    }

    @Override
    public APIHorseSpeedValueDto getRackingWorking() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Racking.WORKING);
    }

    /**
     * Nothing is kept per getter, so repeated calls allocate a new wrapper each time while sharing
     * the one accessor.
     */
    @Override
    public APIHorseSpeedValueDto getRackingExtended() {
        return new APIHorseSpeedValueDtoImpl(horseSpeedAccessor, Racking.EXTENDED);
    }

}
