/*
 * Lists a player's horse logs and counts the matching ones, filtered either by a closure search
 * request or by type ids plus a duration or a date.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.Date;
import java.util.List;

// List<APIHorseLogDto>
public interface APIPlayerHorseLogsDto extends List<APIHorseLogDto> {
    int getCountOfLogs(@DelegatesTo(APIHorseLogsSearchRequestDto.class) Closure<?> closure);
    int getCountOfLogs(List<String> typeIds, APIDurationDto duration);
    int getCountOfLogs(List<String> typeIds, Date date);
}
