/*
 * Replaces each ${...} segment of a string with the result of running its inner text as a Groovy
 * script. Each call builds a fresh binding holding "global" and "config", then the subclass's core
 * variables, then its additional ones. A name repeated across these sources raises
 * IllegalArgumentException. A script that throws is logged and its placeholder becomes an error
 * marker, so one bad script does not fail the whole string.
 */
package com.sydalix.core.interpolation;

import com.sydalix.common.util.StringUtils;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.groovy.GroovyScript;
import com.sydalix.logging.Log;

import groovy.lang.Binding;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringInterpolator {
    /**
     * Captures everything between "${" and the first "}" after it, so a script cannot contain a
     * closing brace; "${a.b}" yields group "a.b".
     */
    private static final Pattern interpolatedVariablePattern = Pattern.compile("\\$\\{([^}]*)}");

    /**
     * Holds the last string passed to execute(String); toString re-runs interpolation on it and
     * throws NullPointerException if execute was never called.
     */
    private String string = null;

    public StringInterpolator() {
    }

    public final String execute(String string) {
        this.string = string;
        return execute();
    }

    private String execute() {
        Objects.requireNonNull(string, "Must supply a string");
        // Blank input is returned as is, without building a binding.
        if (string.isBlank()) return string;

        var matcher = interpolatedVariablePattern.matcher(string);
        // This find is only a probe for any placeholder; reset rewinds the matcher so the loop
        // below does not skip the first match.
        var foundMatch = matcher.find();

        if (foundMatch) {
            matcher.reset();
        } else {
            return string;
        }

        var binding = new Binding();

        binding.setVariable("global", new APIGlobalDtoImpl());
        binding.setVariable("config", new APIConfigDtoImpl());

        var coreVariables = new HashMap<String, Object>(0);
        addCoreVariables(coreVariables);
        // Core variables are bound before additional ones, so a clash between the two maps is
        // reported while adding the additional map.
        addVariablesToBinding(coreVariables, binding);

        var additionalVariables = new HashMap<String, Object>(0);
        addAdditionalVariables(additionalVariables);
        addVariablesToBinding(additionalVariables, binding);

        var resultString = new StringBuilder();
        while (matcher.find()) {
            var script = matcher.group(1);
            Object resultObject;

            try {
                resultObject = GroovyScript.run(script, binding);
                // A null script result prints as empty text rather than "null".
                if (resultObject == null) resultObject = StringUtils.emptyString();
            } catch (Exception ex) {
                log.error("Error interpolating string", ex);
                // The marker replaces only this placeholder; later placeholders are still
                // evaluated.
                resultObject = "&cERROR&r";
            }
            // Escapes $ and \ so a result such as "$5" is inserted literally instead of being read
            // as a group reference.
            var result = Matcher.quoteReplacement(resultObject.toString());

            matcher.appendReplacement(resultString, result);
        }

        // Copies the text after the last placeholder; "Hi ${name}!" with name bound to "Al" yields
        // "Hi Al!".
        matcher.appendTail(resultString);

        return resultString.toString();
    }

    private void addVariablesToBinding(Map<String, Object> variables, Binding binding) {
        for (var data : variables.entrySet()) {
            // The check also covers "global" and "config", which are already bound, so neither
            // hook may reuse those names.
            ensureNotOnBinding(binding, data.getKey());

            binding.setVariable(data.getKey(), data.getValue());
        }
    }

    private static void ensureNotOnBinding(Binding binding, String name) {
        if (binding.hasVariable(name))
            throw new IllegalArgumentException(String.format("Variable '%s' is already on the binding", name));
    }

    /**
     * Hook called once per execute, before addAdditionalVariables; adds nothing by default.
     */
    protected void addCoreVariables(Map<String, Object> coreVariables) {
    }

    /**
     * Hook called once per execute, after the core variables are bound; adds nothing by default.
     */
    protected void addAdditionalVariables(Map<String, Object> rootVariables) {
    }

    @Override
    public String toString() {
        return execute();
    }

    private static final Log log = Log.getLogger(StringInterpolator.class.getName());
}
