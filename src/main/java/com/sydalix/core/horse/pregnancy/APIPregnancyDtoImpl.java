/*
 * Presents one ultrasound snapshot of a pregnancy to the API. Fixed facts such as the id, parents,
 * due date and foals come from the UltrasoundInfo given at construction. The known flag and the
 * lifecycle actions go through the HorsePregnancyAccessor, so they act on the horse's current
 * state. Each lifecycle action turns a PregnancyException into a failed APIResponse and otherwise
 * reports success.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIPregnancyDto;
import com.sydalix.api.common.APIResponse;
import com.sydalix.api.common.APIUltrasoundHorseDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.APIHorseDtoImpl;

import java.time.Duration;
import java.util.Date;
import java.util.List;

public class APIPregnancyDtoImpl implements APIPregnancyDto {

    private final HorsePregnancyAccessor horsePregnancyAccessor;
    private final UltrasoundInfo ultrasoundInfo;

    @Service
    private static PregnancyTransformer pregnancyTransformer;

    public APIPregnancyDtoImpl(HorsePregnancyAccessor horsePregnancyAccessor, UltrasoundInfo ultrasoundInfo) {
        this.horsePregnancyAccessor = horsePregnancyAccessor;
        this.ultrasoundInfo = ultrasoundInfo;
    }

    @Override
    public int getId() {
        return ultrasoundInfo.id();
    }

    @Override
    public boolean isMiscarried() {
        return ultrasoundInfo.miscarried();
    }

    @Override
    public APIHorseDto getMother() {
        return new APIHorseDtoImpl(ultrasoundInfo.mother());
    }

    @Override
    public APIHorseDto getFather() {
        return new APIHorseDtoImpl(ultrasoundInfo.father());
    }

    @Override
    public Date getEstimatedDueDate() {
        return ultrasoundInfo.estimatedDueDate();
    }

    @Override
    public APIDurationDto getEstimatedDurationLeft() {
        // The duration is computed on each call from the stored due date rather than cached.
        Duration duration = DateUtils.durationUntil(getEstimatedDueDate());
        return new APIDurationDto(duration);
    }

    @Override
    public APIDurationDto getDurationSinceStart() {
        Duration duration = DateUtils.durationSince(ultrasoundInfo.startTime());
        return new APIDurationDto(duration);
    }

    @Override
    public List<APIUltrasoundHorseDto> getFoals() {
        // Foal entries are converted by the statically held transformer, while getFoalsCount
        // counts the same list without converting it.
        List<UltrasoundInfo.UltrasoundHorseInfo> horses = ultrasoundInfo.horses();
        return pregnancyTransformer.toUltrasoundHorseDtoList(horses);
    }

    @Override
    public Integer getFoalsCount() {
        return ultrasoundInfo.horses().size();
    }

    @Override
    public boolean getKnown() {
        // This reflects whether the horse has a pregnancy-aware time, not anything held in this
        // snapshot.
        return horsePregnancyAccessor.isPregnancyAware();
    }

    @Override
    public void setKnown(boolean known) {
        // Setting true stamps the current time on the horse and saves it; setting false clears the
        // time.
        horsePregnancyAccessor.setPregnancyAware(known);
    }

    @Override
    public APIResponse complete() {
        // Only PregnancyException is caught; any unchecked exception from the accessor still
        // reaches the caller.
        try {
            horsePregnancyAccessor.completePregnancy();
            return APIResponse.success();
        } catch (PregnancyException ex) {
            return APIResponse.fail();
        }
    }

    @Override
    public APIResponse abort() {
        try {
            horsePregnancyAccessor.abortPregnancy();
            return APIResponse.success();
        } catch (PregnancyException ex) {
            return APIResponse.fail();
        }
    }

    @Override
    public APIResponse miscarry() {
        try {
            horsePregnancyAccessor.miscarryPregnancy();
            return APIResponse.success();
        } catch (PregnancyException ex) {
            return APIResponse.fail();
        }
    }

    @Override
    public APIResponse stillborn() {
        try {
            horsePregnancyAccessor.stillbornPregnancy();
            return APIResponse.success();
        } catch (PregnancyException ex) {
            return APIResponse.fail();
        }
    }
}
