/*
 * Builder-style settings for a job work status: a message, a color and a flagged state. Each
 * accepts a fixed value or a Groovy closure; color takes a string, an int or a closure typed to
 * delegate to a color DTO.
 */
package com.sydalix.api.common.configuration.job.work;

import com.sydalix.api.common.APIColorDto;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIJobWorkStatusConfiguration {
    void message(String message);

    void message(Closure<String> configurator);

    void color(String color);

    void color(int color);

    void color(@DelegatesTo(APIColorDto.class) Closure<?> configurator);

    void flagged(boolean flagged);

    void flagged(Closure<Boolean> configurator);

    void flagged();
}
