/*
 * A list of log entries that can also count logs matching types over a time window.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.Date;
import java.util.List;

public interface APIHorseLogsDto extends List<APIHorseLogDto> {

	public int getCountOfLogs(@DelegatesTo(value = APIHorseLogsSearchRequestDto.class) Closure<?> request);
	
	public int getCountOfLogs(List<String> logTypes, APIDurationDto pastTime);
	public int getCountOfLogs(List<String> logTypes, Date since);
}
