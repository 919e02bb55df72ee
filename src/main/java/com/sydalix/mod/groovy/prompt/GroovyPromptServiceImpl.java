/*
 * Shows a player the prompt that a Groovy script's request describes and hands the answer back to
 * the script side. processPromptRequests passes the request to promptPlayer, which picks a show
 * method by the request's concrete type, then stores the resulting response in
 * GroovyPromptContext. The show methods that read a prompt result turn an empty result into null.
 * Every response pairs the value with the request's identifier through buildResponse, so the
 * script can match the answer to its request. Option prompts reach the player through
 * buildOptionItem, which adapts each option value to an OptionPromptItem.
 */
package com.sydalix.mod.groovy.prompt;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.groovy.GroovyPromptContext;
import com.sydalix.groovy.prompt.GroovyPromptResponse;
import com.sydalix.groovy.prompt.request.GroovyMessagePromptRequest;
import com.sydalix.groovy.prompt.request.GroovyNumberInputPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyOptionPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyOptionPromptValue;
import com.sydalix.groovy.prompt.request.GroovyPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyTextInputPromptRequest;
import com.sydalix.groovy.prompt.request.GroovyYesNoPromptRequest;
import com.sydalix.mod.prompt.MultiSelectionOptionPrompt;
import com.sydalix.mod.prompt.NumberInputPrompt;
import com.sydalix.mod.prompt.OptionPromptItem;
import com.sydalix.mod.prompt.SingleSelectionOptionPrompt;
import com.sydalix.mod.prompt.TextInputPrompt;

import java.util.List;

public class GroovyPromptServiceImpl implements GroovyPromptService {
    @Override
    public void processPromptRequests(ECPlayer player, GroovyPromptRequest request) {
        // The context is set only after promptPlayer has returned, so what is stored is the
        // finished answer and not a pending one.
        GroovyPromptResponse response = promptPlayer(player, request);
        // Store the response in the prompt context
        GroovyPromptContext.setResponse(response);
    }

    /**
     * The checks run in a fixed order. An option request is split further by isMultiSelection:
     * true goes to the multi-selection prompt and false to the single one. A request matching none
     * of the five types is rejected with its class name in the message. A null request fails every
     * instanceof check and then throws NullPointerException at getClass.
     */
    private GroovyPromptResponse promptPlayer(ECPlayer player, GroovyPromptRequest request) {
        if (request instanceof GroovyMessagePromptRequest messagePromptRequest) {
            return showMessagePrompt(player, messagePromptRequest);
        }
        if (request instanceof GroovyTextInputPromptRequest textInputPromptRequest) {
            return showTextPrompt(player, textInputPromptRequest);
        }
        if (request instanceof GroovyNumberInputPromptRequest numberInputPromptRequest) {
            return showNumberPrompt(player, numberInputPromptRequest);
        }
        if (request instanceof GroovyOptionPromptRequest optionPromptRequest) {
            if (optionPromptRequest.isMultiSelection()) {
                return showMultiSelectionOptionPrompt(player, optionPromptRequest);
            }
            return showSingleSelectionOptionPrompt(player, optionPromptRequest);
        }
        if (request instanceof GroovyYesNoPromptRequest yesNoInputPromptRequest) {
            return showYesNoPrompt(player, yesNoInputPromptRequest);
        }

        throw new IllegalArgumentException(String.format("Invalid request provided: %s", request.getClass().getName()));
    }

    /**
     * The boolean returned by the alert call for the request's type becomes the response value. A
     * type other than INFO, ALERT or ERROR raises IncompatibleClassChangeError instead.
     */
    private GroovyPromptResponse showMessagePrompt(ECPlayer player, GroovyMessagePromptRequest request) {
        boolean response;
        switch (request.getType()) {
            case INFO -> response = player.getAlert().info(request.getTitle(), request.getMessage());
            case ALERT -> response = player.getAlert().alert(request.getTitle(), request.getMessage());
            case ERROR -> response = player.getAlert().error(request.getTitle(), request.getMessage());
            default -> throw new IncompatibleClassChangeError();
        }

        return buildResponse(request, response);
    }

    private GroovyPromptResponse showTextPrompt(ECPlayer player, GroovyTextInputPromptRequest request) {
        TextInputPrompt prompt = TextInputPrompt
                .create()
                .withTitle(request.getTitle())
                .withText(request.getMessage())
                .withMinimumLength(request.getMinimumLength())
                .withMaximumLength(request.getMaximumLength())
                .build();

        // Length bounds come straight from the request. An empty result from show becomes null, so
        // the script receives null rather than a string.
        String value = prompt.show(player).orElse(null);
        return buildResponse(request, value);
    }

    private GroovyPromptResponse showNumberPrompt(ECPlayer player, GroovyNumberInputPromptRequest request) {
        var prompt = NumberInputPrompt
                .create()
                .withTitle(request.getTitle())
                .withText(request.getMessage())
                .withMinimumValue(request.getMinimumValue())
                .withMaximumValue(request.getMaximumValue())
                .withDecimalPoints(request.getDecimalPoints())
                .build();

        // Bounds and decimal places are taken as given from the request. An empty result becomes a
        // null value in the response.
        Number value = prompt.show(player).orElse(null);
        return buildResponse(request, value);
    }

    private GroovyPromptResponse showSingleSelectionOptionPrompt(ECPlayer player, GroovyOptionPromptRequest request) {
        // The chosen option is mapped back to its id, so the script receives an Integer id, or
        // null when no option came back.
        Integer value = SingleSelectionOptionPrompt
                .showOptionPrompt(player, request.getOptions(), this::buildOptionItem, request.getTitle(), request.getMessage())
                .map(GroovyOptionPromptValue::id)
                .orElse(null);

        return buildResponse(request, value);
    }

    private GroovyPromptResponse showMultiSelectionOptionPrompt(ECPlayer player, GroovyOptionPromptRequest request) {
        // As in the single-selection case, only the chosen options' ids go back to the script;
        // null when the prompt was cancelled.
        List<Integer> selections = MultiSelectionOptionPrompt.showOptionPrompt(
                player,
                request.getOptions(),
                this::buildOptionItem,
                request.getTitle(),
                request.getMessage()
        ).map(values -> values.stream().map(GroovyOptionPromptValue::id).toList()).orElse(null);

        return buildResponse(request, selections);
    }

    /**
     * Adapter used by both option prompts. The id, name and description come from the option
     * value's id, label and description. getItem returns the value itself, so a selection can be
     * mapped back to the original option.
     */
    private OptionPromptItem<GroovyOptionPromptValue> buildOptionItem(GroovyOptionPromptValue groovyOptionPromptValue) {
        return new OptionPromptItem<GroovyOptionPromptValue>() {
            @Override
            public int getId() {
                return groovyOptionPromptValue.id();
            }

            @Override
            public String getName() {
                return groovyOptionPromptValue.label();
            }

            @Override
            public String getDescription() {
                return groovyOptionPromptValue.description();
            }

            @Override
            public GroovyOptionPromptValue getItem() {
                return groovyOptionPromptValue;
            }
        };
    }

    private GroovyPromptResponse showYesNoPrompt(ECPlayer player, GroovyYesNoPromptRequest request) {
        ConfirmResponse value = player.getConfirmation().confirm(request.getTitle(), request.getMessage());
        // Maps the confirmation code to a three-way answer. For example, 1 gives true and 0 gives
        // false. Any other code gives null.
        Boolean response = switch (value.getValue()) {
            case 1 -> true;
            case 0 -> false;
            default -> null;
        };
        return buildResponse(request, response);
    }

    /**
     * The generic T only lets callers pass a String, Number, Integer, List or Boolean without
     * casts. The value is stored as given, null included.
     */
    private <T> GroovyPromptResponse buildResponse(GroovyPromptRequest request, T input) {
        return new GroovyPromptResponse(request.getIdentifier(), input);
    }
}
