/*
 * Shared builder and run steps for the script executors. Callers pick a script source through a
 * subclass start factory and chain with-methods to supply the player, horse, global and config
 * objects, named and root variables, and session data. Then they call the subclass execute. Each
 * execute calls createBinding, takes a name snapshot, attaches root variables and calls runScript,
 * then reads results with getResultVariables and getNewlyDefinedVariables. Once hasBeenExecuted is
 * set, every with-method throws IllegalStateException.
 */
package com.sydalix.groovy.executor;

import com.sydalix.api.common.APIConfigDto;
import com.sydalix.api.common.APIGlobalDto;
import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.GroovyPromptContext;
import com.sydalix.groovy.GroovyScript;
import com.sydalix.groovy.GroovyScriptSessionData;
import com.sydalix.groovy.GroovySessionData;
import com.sydalix.groovy.prompt.PromptHandlerMap;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.Script;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * T is the concrete subclass, so the unchecked (T) this casts let chained with-calls keep the
 * subclass type and reach its execute.
 */
@SuppressWarnings("unchecked")
public abstract class GroovyScriptExecutor<T extends GroovyScriptExecutor<?>> {

    /**
     * The start factories set exactly one of these three sources; runScript checks them in the
     * order string, closure, Script.
     */
    private final String script;
    private final Script scriptObject;
    private final Closure<?> scriptClosure;
    
    protected APIPlayerDto player = null;
    protected APIHorseDto horse = null;
    protected APIGlobalDto global = null;
    protected APIConfigDto config = null;
    /**
     * Named variables are bound before the run and read back afterwards by getResultVariables.
     */
    protected final Map<String, Object> variables = new HashMap<>();
    /**
     * Root variables are bound only under names still free after createBinding, and are not read
     * back as named results.
     */
    protected final Map<String, Object> rootVariables = new HashMap<>();

    protected GroovyScriptSessionData sessionData = null;

    protected boolean hasBeenExecuted = false;

    GroovyScriptExecutor(String script, Script scriptObject, Closure<?> scriptClosure) {
        this.script = script;
        this.scriptObject = scriptObject;
        this.scriptClosure = scriptClosure;
    }

    public T withPlayer(APIPlayerDto player) {
        ensureNotExecuted();
        this.player = player;
        return (T) this;
    }

    public T withHorse(APIHorseDto horse) {
        ensureNotExecuted();
        this.horse = horse;
        return (T) this;
    }

    public T withGlobal(APIGlobalDto global) {
        ensureNotExecuted();
        this.global = global;
        return (T) this;
    }

    public T withConfig(APIConfigDto config) {
        ensureNotExecuted();
        this.config = config;
        return (T) this;
    }

    public T withVariable(String name, Object value) {
        ensureNotExecuted();
        // Names starting with internal_ and the names horse, player, sessionData, session and
        // variable are rejected. Global, config and prompt are not, so a variable with one of
        // those names replaces the bound object.
        ensureVariableNameNotProtected(name);

        this.variables.put(name, value);
        return (T) this;
    }

    public T withBlankVariable(String name) {
        // Binding the name with null lets the script assign it, and getResultVariables then
        // returns it.
        return withVariable(name, null);
    }

    public T withRootVariable(String name, Object value) {
        ensureNotExecuted();
        ensureVariableNameNotProtected(name);

        this.rootVariables.put(name, value);
        return (T) this;
    }

    public T withSessionData(GroovyScriptSessionData sessionData) {
        ensureNotExecuted();
        this.sessionData = sessionData;
        return (T) this;
    }

    protected void ensureNotExecuted() {
        if (hasBeenExecuted) {
            throw new IllegalStateException("This script executor has already been run");
        }
    }

    Binding createBinding() {
        Binding binding = new Binding();
        // Set before the named variables, so a caller variable named prompt replaces it.
        binding.setVariable("prompt", new PromptHandlerMap());

        // Without session data a fresh GroovySessionData is used. The same object is bound under
        // three names and handed to GroovyPromptContext, which the executors clear after a run.
        GroovySessionData data = (sessionData == null) ? new GroovySessionData() : sessionData.data();
        binding.setVariable("sessionData", data);
        binding.setVariable("session", data);
        binding.setVariable("variable", data);
        GroovyPromptContext.init(data);

        // Null objects are left unbound, so such a name is absent unless a named or root variable
        // fills it.
        if (player != null) binding.setVariable("player", player);
        if (horse != null) binding.setVariable("horse", horse);
        if (global != null) binding.setVariable("global", global);
        if (config != null) binding.setVariable("config", config);
        for (Map.Entry<String, Object> variable : variables.entrySet()) {
            binding.setVariable(variable.getKey(), variable.getValue());
        }

        return binding;
    }

    private void ensureVariableNameNotProtected(String variableName) {
        if (isVariableNameProtected(variableName)) {
            throw new IllegalArgumentException(String.format("Provided variable name is protected: %s", variableName));
        }
    }

    private boolean isVariableNameProtected(String variableName) {
        // A null name throws NullPointerException from startsWith.
        return variableName.startsWith("internal_")
           || variableName.equals("horse")
           || variableName.equals("player")
           || variableName.equals("sessionData")
           || variableName.equals("session")
           || variableName.equals("variable");
    }

    /**
     * Reads back only names registered with withVariable or withBlankVariable; for example,
     * withBlankVariable("score") plus a script that sets score = 5 yields {score=5}.
     */
    protected Map<String, Object> getResultVariables(Binding binding) {
        final Map<String, Object> newMap = new HashMap<>(variables.size());

        for (String variableName : variables.keySet()) {
            final Object fromBinding = binding.getVariable(variableName);
            newMap.put(variableName, fromBinding);
        }

        return newMap;
    }

    <R> R runScript(Binding binding) throws GroovyException {
        // A string source takes precedence. The binding is attached only to a Script object, never
        // to a closure, which is simply called.
        if (script != null) {
            return GroovyScript.run(script, binding);
        }
        if (scriptClosure != null) {
            return (R)scriptClosure.call();
        }

        scriptObject.setBinding(binding);
        return (R)scriptObject.run();
    }

    final List<String> getVariableNamesFromBinding(Binding binding) {
        List<String> variableNames = new ArrayList<>(binding.getVariables().size());

        for (Object variable : binding.getVariables().keySet()) {
            variableNames.add(variable.toString());
        }

        return variableNames;
    }

    /**
     * Names already bound by createBinding win; for example, withRootVariable("global", g) is
     * skipped when withGlobal set a value, but used when it did not.
     */
    final void attachRootVariables(Binding binding) {
        rootVariables.entrySet().stream()
            .filter(Predicate.not(v -> binding.hasVariable(v.getKey())))
            .forEach(v -> binding.setVariable(v.getKey(), v.getValue()));
    }

    /**
     * Keeps names that are absent from the snapshot, not protected, and hold non-null values. The
     * null filter also stops Collectors.toMap from throwing, since it rejects null values. Root
     * variables are attached after the snapshot, so they appear here.
     */
    final Map<String, Object> getNewlyDefinedVariables(Binding binding, List<String> preVariables) {
        List<String> postVariables = getVariableNamesFromBinding(binding);

        return postVariables.stream()
            .filter(Predicate.not(preVariables::contains))
            .filter(this::isAllowedVariableName)
            .filter(v -> binding.getVariable(v) != null)
            .collect(Collectors.toMap(Function.identity(), binding::getVariable));
    }

    private boolean isAllowedVariableName(String name) {
        return !isVariableNameProtected(name);
    }
}
