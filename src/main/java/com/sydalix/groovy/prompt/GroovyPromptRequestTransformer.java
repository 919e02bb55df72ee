/*
 * Converts the API's prompt objects into the Groovy-side request types. The single entry method
 * picks a builder by the prompt's runtime class, and each builder copies the identifier, title and
 * message plus the fields of its own kind. Option prompts also turn each option map into a
 * GroovyOptionPromptValue. The class keeps no state, so its one shared instance can be used from
 * anywhere.
 */
package com.sydalix.groovy.prompt;

import com.sydalix.api.common.prompt.APIMessagePrompt;
import com.sydalix.api.common.prompt.APINumberInputPrompt;
import com.sydalix.api.common.prompt.APIOptionPrompt;
import com.sydalix.api.common.prompt.APIPrompt;
import com.sydalix.api.common.prompt.APITextInputPrompt;
import com.sydalix.api.common.prompt.APIYesNoPrompt;
import com.sydalix.groovy.prompt.request.GroovyMessagePromptRequest;
import com.sydalix.groovy.prompt.request.GroovyNumberInputPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyOptionPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyOptionPromptValue;
import com.sydalix.groovy.prompt.request.GroovyPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyPromptType;
import com.sydalix.groovy.prompt.request.GroovyTextInputPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyYesNoPromptRequest;

import java.util.List;
import java.util.Map;

public class GroovyPromptRequestTransformer {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final GroovyPromptRequestTransformer instance = new GroovyPromptRequestTransformer();
    public static GroovyPromptRequestTransformer getInstance() {return instance;}

    private GroovyPromptRequestTransformer(){}

    /**
     * The checks run in a fixed order and the first matching type wins, so if one API prompt class
     * extends another, the subclass test must come first. A null prompt fails every instanceof
     * test and reaches the throw, where prompt.getClass() raises NullPointerException rather than
     * IllegalArgumentException.
     */
    public GroovyPromptRequest transformMapToGroovyPromptRequest(APIPrompt prompt){
        if(prompt instanceof APIMessagePrompt messagePrompt) return buildMessagePrompt(messagePrompt);
        if(prompt instanceof APITextInputPrompt textInputPrompt) return buildTextInputPrompt(textInputPrompt);
        if(prompt instanceof APINumberInputPrompt numberInputPrompt) return buildNumberInputPrompt(numberInputPrompt);
        if(prompt instanceof APIOptionPrompt optionPrompt) return buildSingleSelectionOptionInputPrompt(optionPrompt);
        if(prompt instanceof APIYesNoPrompt yesNoPrompt) return buildYesNoInputPrompt(yesNoPrompt);
        throw new IllegalArgumentException(String.format("Invalid prompt object: %s", prompt.getClass().getName()));
    }

    private GroovyMessagePromptRequest buildMessagePrompt(APIMessagePrompt messagePrompt){
        // The type string goes through Enum.valueOf, so it must match INFO, ALERT or ERROR
        // exactly, case included. Any other string throws IllegalArgumentException, and null
        // throws NullPointerException.
        return new GroovyMessagePromptRequest(
                messagePrompt.getIdentifier(),
                messagePrompt.getTitle(),
                messagePrompt.getMessage(),
                GroovyPromptType.valueOf(messagePrompt.getType())
        );
    }

    private GroovyTextInputPromptRequest buildTextInputPrompt(APITextInputPrompt textInputPrompt){
        return new GroovyTextInputPromptRequest(
                textInputPrompt.getIdentifier(),
                textInputPrompt.getTitle(),
                textInputPrompt.getMessage(),
                textInputPrompt.getMinimumLength(),
                textInputPrompt.getMaximumLength()
        );
    }

    private GroovyNumberInputPromptRequest buildNumberInputPrompt(APINumberInputPrompt numberInputPrompt){
        return new GroovyNumberInputPromptRequest(
                numberInputPrompt.getIdentifier(),
                numberInputPrompt.getTitle(),
                numberInputPrompt.getMessage(),
                numberInputPrompt.getMinimumValue(),
                numberInputPrompt.getMaximumValue(),
                numberInputPrompt.getDecimalPoints()
        );
    }

    /**
     * Copies the multi-selection flag unchanged, so both single-select and multi-select prompts
     * are built here.
     */
    private GroovyOptionPromptRequest buildSingleSelectionOptionInputPrompt(APIOptionPrompt optionPrompt){
        return new GroovyOptionPromptRequest(
                optionPrompt.getIdentifier(),
                optionPrompt.getTitle(),
                optionPrompt.getMessage(),
                transformApiPromptOptionsToOptionPromptValues(optionPrompt.getOptions()),
                optionPrompt.isMultiSelection()
        );
    }

    /**
     * Keeps the API's option order. Stream.toList returns an unmodifiable list, and a null options
     * list throws NullPointerException.
     */
    private List<GroovyOptionPromptValue> transformApiPromptOptionsToOptionPromptValues(List<Map<String, Object>> options){
        return options.stream()
                .map(this::transformApiPromptOptionToPromptOptionValue)
                .toList();
    }

    /**
     * Each option map needs an Integer under "id", because the cast and the unboxing into the
     * record's int throw NullPointerException when it is missing and ClassCastException for
     * another numeric type such as Long. For example, {id=2, label="Red"} becomes
     * GroovyOptionPromptValue(2, "Red", null), since an absent key reads as null.
     */
    private GroovyOptionPromptValue transformApiPromptOptionToPromptOptionValue(Map<String, Object> option){
        return new GroovyOptionPromptValue(
                (Integer) option.get("id"),
                (String) option.get("label"),
                (String) option.get("description")
        );
    }

    /**
     * Yes/no prompts carry nothing beyond the three shared fields.
     */
    private GroovyYesNoPromptRequest buildYesNoInputPrompt(APIYesNoPrompt yesNoPrompt){
        return new GroovyYesNoPromptRequest(
                yesNoPrompt.getIdentifier(),
                yesNoPrompt.getTitle(),
                yesNoPrompt.getMessage()
        );
    }
}
