/*
 * Holds what a script run produced: the caller's named variables read back from the binding, a
 * result whose type depends on the executor, and the variables the script created. The getters
 * look up a named variable and cast it, returning null for a name that is not present.
 */
package com.sydalix.groovy.executor;

import groovy.lang.GString;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public record GroovyScriptResponse<T>(
        Map<String, Object> variables,
        T result,
        Map<String, Object> extraDefinedVariables
) {

    public Object getVariable(String name) {
        return variables.get(name);
    }

    public String getStringVariable(String name) {
        Object variable = getVariable(name);
        
        // Groovy interpolated strings are converted with toString; any other non-String value
        // throws ClassCastException at the cast.
        if (variable instanceof GString gString) {
            return gString.toString();
        }

        return (String) getVariable(name);
    }

    public Number getNumberVariable(String name) {
        return (Number) getVariable(name);
    }

    public Integer getIntegerVariable(String name) {
        // The numeric getters pass null through and otherwise convert with Number's narrowing
        // rules, so a stored 3.9 gives 3 from getIntegerVariable.
        Number number = getNumberVariable(name);
        if (number == null) return null;

        return number.intValue();
    }

    public Float getFloatVariable(String name) {
        Number number = getNumberVariable(name);
        if (number == null) return null;

        return number.floatValue();
    }

    public Double getDoubleVariable(String name) {
        Number number = getNumberVariable(name);
        if (number == null) return null;

        return number.doubleValue();
    }

    public Long getLongVariable(String name) {
        Number number = getNumberVariable(name);
        if (number == null) return null;

        return number.longValue();
    }

    public Boolean getBooleanVariable(String name) {
        return (Boolean) getVariable(name);
    }

    public Duration getDurationVariable(String name) {
        return (Duration) getVariable(name);
    }

    public <L> List<L> getListVariable(String name) {
        return (List<L>) getVariable(name);
    }
}
