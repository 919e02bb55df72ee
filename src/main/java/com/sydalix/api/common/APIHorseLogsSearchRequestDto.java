/*
 * Search criteria for horse logs: the log types to match, plus a time window given either as a
 * past duration or as a since date. Each field has a getter, a setter and a short form, and
 * logType adds one type at a time.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class APIHorseLogsSearchRequestDto {
	private List<String> logTypes = new ArrayList<String>(0);
	private APIDurationDto pastDuration;
	private Date since;
	
	public List<String> getLogTypes() {
		return logTypes;
	}
	
	public void setLogTypes(List<String> logTypes) {
		this.logTypes = logTypes;
	}
	
	/**
	 * Stores the caller's list itself, so later logType calls append into that list; if null is
	 * passed, logType then throws NullPointerException.
	 */
	public void logTypes(List<String> value) {
		this.logTypes = value;
	}
	
	public void logType(String value) {
		this.logTypes.add(value);
	}
	
	public APIDurationDto getPastDuration() {
		return pastDuration;
	}
	
	public void setPastDuration(APIDurationDto pastDuration) {
		this.pastDuration = pastDuration;
	}
	
	/**
	 * Replaces pastDuration with a fresh APIDurationDto and runs the closure with it as the
	 * delegate; DELEGATE_FIRST makes bare names in the closure resolve on that duration before the
	 * caller's scope. The closure's return value is ignored.
	 */
	public void pastDuration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure) {
		this.pastDuration = new APIDurationDto();
		closure.setDelegate(this.pastDuration);
		closure.setResolveStrategy(Closure.DELEGATE_FIRST);
		closure.call();
	}
	
	public void pastDuration(APIDurationDto value) {
		this.pastDuration = value;
	}
	
	public Date getSince() {
		return since;
	}
	
	public void setSince(Date since) {
		this.since = since;
	}

	public void since(Date value) {
		this.since = value;
	}
}
