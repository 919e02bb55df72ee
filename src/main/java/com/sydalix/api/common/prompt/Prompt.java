/*
 * Entry points a script calls to show a prompt and get its answer. Each method takes a closure
 * typed to the matching prompt class and returns that prompt's result: text, a number, one or
 * several options as integers, or a confirmation.
 */
package com.sydalix.api.common.prompt;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.List;

public interface Prompt {
    void alert(@DelegatesTo(APIMessagePrompt.class) Closure<?> configurator);

    String textInput(@DelegatesTo(APITextInputPrompt.class) Closure<?> configurator);

    Number numberInput(@DelegatesTo(APINumberInputPrompt.class) Closure<?> configurator);

    Integer optionSelectSingle(@DelegatesTo(APIOptionPrompt.class) Closure<?> configurator);

    List<Integer> optionSelectMulti(@DelegatesTo(APIOptionPrompt.class) Closure<?> configurator);

    Boolean confirm(@DelegatesTo(APIYesNoPrompt.class) Closure<?> configurator);
}
