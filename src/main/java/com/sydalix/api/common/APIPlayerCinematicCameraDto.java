package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

/**
 * Represents the cinematic dto videography camera system.
 */
public interface APIPlayerCinematicCameraDto {
    /**
     * Starts a new cinematic camera
	 * 
     * @param destination The location of where to place the camera and what to look at
     * @param duration  The duration that the camera should record for.
     */
    void start(APILocationDto destination, APIDurationDto duration);
    /**
     * Starts a new cinematic camera
	 * 
     * @param config The configuration of the camera and its parameters.
     */
    void start(@DelegatesTo(value = APICinematicCameraRequestDto.class) Closure<?> config);
}
