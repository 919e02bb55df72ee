/*
 * Gives Groovy scripts prompt calls bound to one identifier. Each method builds the matching API
 * prompt and hands it to setPrompt. If a response is already recorded for that identifier in
 * GroovyPromptContext, setPrompt returns it. Otherwise it runs the script's configuration closure
 * against the prompt and throws GroovyPromptException carrying that prompt. A call therefore
 * either returns a stored answer or exits by exception.
 */
package com.sydalix.groovy.prompt;

import com.sydalix.api.common.prompt.APIMessagePrompt;
import com.sydalix.api.common.prompt.APINumberInputPrompt;
import com.sydalix.api.common.prompt.APIOptionPrompt;
import com.sydalix.api.common.prompt.APIPrompt;
import com.sydalix.api.common.prompt.APITextInputPrompt;
import com.sydalix.api.common.prompt.APIYesNoPrompt;
import com.sydalix.api.common.prompt.Prompt;
import com.sydalix.api.rules.GroovyPromptException;
import com.sydalix.groovy.GroovyPromptContext;

import groovy.lang.Closure;

import java.util.List;
import java.util.Optional;

public class PromptHandler implements Prompt {

    /**
     * Every prompt this handler creates shares this identifier, so all its methods look up the
     * same stored response.
     */
    private final String identifier;

    public PromptHandler(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void alert(Closure<?> config) {
        setPrompt(config, new APIMessagePrompt(identifier));
    }

    @Override
    public String textInput(Closure<?> config) {
        return setPrompt(config, new APITextInputPrompt(identifier));
    }

    @Override
    public Number numberInput(Closure<?> config) {
        return setPrompt(config, new APINumberInputPrompt(identifier));
    }

    @Override
    public Integer optionSelectSingle(Closure<?> config) {
        APIOptionPrompt prompt = new APIOptionPrompt(identifier);
        prompt.setMultiSelection(false);
        return setPrompt(config, prompt);
    }

    @Override
    public List<Integer> optionSelectMulti(Closure<?> config) {
        APIOptionPrompt prompt = new APIOptionPrompt(identifier);
        prompt.setMultiSelection(true);
        return setPrompt(config, prompt);
    }

    @Override
    public Boolean confirm(Closure<?> config) {
        return setPrompt(config, new APIYesNoPrompt(identifier));
    }

    /**
     * R is inferred from the caller's return type, so a stored response of the wrong kind fails at
     * the call site, not here. For example, an Integer stored for a textInput call raises
     * ClassCastException where the String is received.
     */
    private <T extends APIPrompt, R> R setPrompt(Closure<?> closure, T prompt) {
        Optional<Object> response = GroovyPromptContext.getResponse(prompt.getIdentifier());
        if(response.isPresent()){
            //noinspection unchecked
            return (R) response.get();
        }

        // The delegate and DELEGATE_FIRST must be set before call(), so that names used inside the
        // closure resolve on the prompt object before the script that owns the closure.
        closure.setDelegate(prompt);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        throw new GroovyPromptException(prompt);
    }
}
