/*
 * Marks each parameter of a command method so CommandRegistration can build a Brigadier argument
 * from it. A non-empty name replaces the parameter name, restOfString makes a String take the rest
 * of the input, and suggestionProvider supplies tab-completion values.
 */
package com.sydalix.mod.command;

import com.sydalix.mod.command.argproviders.ArgumentSuggestionProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Arg {
    String name() default "";

    boolean restOfString() default false;

    Class<? extends ArgumentSuggestionProvider> suggestionProvider() default ArgumentSuggestionProvider.BlankSuggestionProvider.class;
}
