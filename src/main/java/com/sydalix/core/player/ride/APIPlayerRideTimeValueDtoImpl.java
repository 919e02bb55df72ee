/*
 * Holds one ride Duration, and wraps it in a new APIDurationDto on each request, so its string
 * form is the string form of that DTO.
 */
package com.sydalix.core.player.ride;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIPlayerRideTimeValueDto;

import java.time.Duration;

public class APIPlayerRideTimeValueDtoImpl implements APIPlayerRideTimeValueDto {
    private final Duration duration;

    public APIPlayerRideTimeValueDtoImpl(Duration duration) {
        this.duration = duration;
    }

    @Override
    public APIDurationDto getRideDuration() {
        return new APIDurationDto(duration);
    }

    @Override
    public String toString() {
        return getRideDuration().toString();
    }
}
