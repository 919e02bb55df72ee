/*
 * Maps ultrasound foal entries to API DTOs, one per entry in list order.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.api.common.APIUltrasoundHorseDto;

import java.util.List;

public class PregnancyTransformer {

    public List<APIUltrasoundHorseDto> toUltrasoundHorseDtoList(List<UltrasoundInfo.UltrasoundHorseInfo> horses) {
        return horses.stream().map(this::toDto).toList();
    }

    private APIUltrasoundHorseDto toDto(UltrasoundInfo.UltrasoundHorseInfo horse) {
        // Gender goes out as its enum constant name, so a null gender throws NullPointerException
        // here.
        return new APIUltrasoundHorseDto(horse.id(), horse.horseGender().name(), horse.name());
    }

}
