/*
 * Converts between the coordinate record and the API location DTO, copying each field directly.
 */
package com.sydalix.base.location;

import com.sydalix.api.common.APILocationDto;
import com.sydalix.common.coordinate.DirectionalCoordinate;

/**
 * A class for transforming {@link DirectionalCoordinate} and {@link APILocationDto}
 */
public class LocationTransformer {

    /**
     * The DTO constructor takes rotationY before rotationX, so the argument order here must match
     * it.
     */
    public APILocationDto toDto(DirectionalCoordinate directionalCoordinate) {
        return new APILocationDto(directionalCoordinate.x(),
                directionalCoordinate.y(),
                directionalCoordinate.z(),
                directionalCoordinate.world(),
                directionalCoordinate.rotationY(),
                directionalCoordinate.rotationX());
    }

    /**
     * The DTO's dimension maps to the coordinate's world.
     */
    public DirectionalCoordinate fromDto(APILocationDto dto) {
        return new DirectionalCoordinate(dto.getX(),
                dto.getY(),
                dto.getZ(),
                dto.getDimension(),
                dto.getRotationY(),
                dto.getRotationX());
    }
}
