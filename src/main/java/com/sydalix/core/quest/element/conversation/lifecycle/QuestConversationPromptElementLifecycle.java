/*
 * Drives a prompt conversation element for one player. onProcess builds a prompt of the element's
 * type, whose title and text first get placeholder translation and then string interpolation.
 * postProcess runs the optional Groovy validation script on an answer and, if the answer passes,
 * the optional processing script. getNextElement separately maps the answer to an element output
 * according to the prompt type. A null input means there is no answer yet: postProcess does
 * nothing, and getNextElement keeps the conversation on this same element.
 */
package com.sydalix.core.quest.element.conversation.lifecycle;

import com.sydalix.cdi.Service;
import com.sydalix.common.QuestConversationPromptType;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.QuestScriptSession;
import com.sydalix.core.quest.QuestStringInterpolator;
import com.sydalix.core.quest.QuestTransformer;
import com.sydalix.core.quest.ValidationScriptResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionInvalidInputResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionPromptResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationElementOutput;
import com.sydalix.core.quest.element.conversation.QuestConversationPromptElement;
import com.sydalix.core.quest.placeholder.QuestPlaceholderSession;
import com.sydalix.core.quest.prompt.QuestAlertPrompt;
import com.sydalix.core.quest.prompt.QuestChoicePrompt;
import com.sydalix.core.quest.prompt.QuestConversationPromptChoice;
import com.sydalix.core.quest.prompt.QuestPrompt;
import com.sydalix.core.quest.prompt.QuestScriptPrompt;
import com.sydalix.core.quest.prompt.QuestTextPrompt;
import com.sydalix.core.quest.prompt.QuestYesNoPrompt;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class QuestConversationPromptElementLifecycle extends QuestConversationElementLifecycle<QuestConversationPromptElement> {
    /**
     * These fields are static, so all prompt lifecycles share them. This class never assigns them,
     * so they must be set before a prompt is built or input is handled.
     */
    @Service
    private static QuestPlaceholderSession questPlaceholderSession;
    @Service
    private static QuestTransformer questTransformer;
    @Service
    private static QuestScriptSession questScriptSession;

    public QuestConversationPromptElementLifecycle(QuestConversationPromptElement conversationElement, QuestPlayer player) {
        super(conversationElement, player);
    }

    @Override
    QuestConversationActionResponse onProcess() {
        QuestPrompt promptObjects = buildPromptObject();
        return new QuestConversationActionPromptResponse(conversationElement.getObjective(), promptObjects);
    }

    private QuestPrompt buildPromptObject() {
        // The default is applied before translation, so a type's default title also passes through
        // placeholders and interpolation, and interpolation always sees the already translated
        // string.
        String title = titleOrDefault(conversationElement.getTitle(), conversationElement.getType());
        title = questPlaceholderSession.translatePlaceholders(title, player, conversationElement.getQuest());
        title = new QuestStringInterpolator(player, getObjectiveLifecycle()).execute(title);

        String text = questPlaceholderSession.translatePlaceholders(conversationElement.getText(), player, conversationElement.getQuest());
        text = new QuestStringInterpolator(player, getObjectiveLifecycle()).execute(text);

        // This is a switch expression over the enum with no default, so adding a prompt type fails
        // to compile until it gets a case here.
        QuestPrompt prompt = switch (conversationElement.getType()) {
            case ALERT -> new QuestAlertPrompt(conversationElement.getId(), title, text);
            case CHOICE -> new QuestChoicePrompt(
                    conversationElement.getId(),
                    title,
                    text,
                    buildChoices(conversationElement.getChoices())
            );
            case TEXT -> new QuestTextPrompt(conversationElement.getId(), title, text);
            case YES_NO -> new QuestYesNoPrompt(conversationElement.getId(), title, text);
            case SCRIPT -> new QuestScriptPrompt(conversationElement.getId(), title, text, conversationElement.getPromptScript());
        };
        return prompt;
    }

    private String titleOrDefault(String title, QuestConversationPromptType type) {
        // A null or blank title such as "   " falls back to the type's translated default, and
        // orElseGet computes that default only when it is needed.
        return Optional.ofNullable(title)
                .filter(Predicate.not(String::isBlank))
                .orElseGet(type::getTranslatedDefaultDialogTitle);
    }

    private List<QuestChoicePrompt.Choice> buildChoices(List<QuestConversationPromptChoice> choices) {
        // Choices are shown in ascending displayOrder. sorted is stable on this ordered stream, so
        // ties keep their list order, and toList returns an unmodifiable list.
        return choices.stream()
                .sorted(Comparator.comparingInt(QuestConversationPromptChoice::getDisplayOrder))
                .map(c -> new QuestChoicePrompt.Choice(c.getId(), c.getLabel()))
                .toList();
    }

    @Override
    public Optional<QuestConversationActionResponse> postProcess(Object promptInput) {
        // With no input yet, nothing is validated or run.
        if (promptInput == null) {
            return Optional.empty();
        }

        ValidationScriptResponse validationResponse = validateInput(promptInput);
        // On invalid input the processing script is skipped, and the element is returned with the
        // script's failure message.
        if (validationResponse.invalid()) {
            return Optional.of(new QuestConversationActionInvalidInputResponse(conversationElement, validationResponse.message()));
        }

        executeProcessingScript(promptInput);

        return Optional.empty();
    }

    private <T> ValidationScriptResponse validateInput(T promptInput) {
        // Without a validation script, every input is accepted with no message.
        if (conversationElement.getValidationScript() == null) {
            return new ValidationScriptResponse(true, null);
        }

        try {
            GroovyStandardScriptExecutor executor = GroovyStandardScriptExecutor.start(conversationElement.getValidationScript());
            questScriptSession.initCoreVariables(executor, player);
            // The script reads the answer as input. validationResult starts true, so a script that
            // never sets it accepts the input, and failMessage starts blank.
            executor.withVariable("input", promptInput);
            executor.withVariable("validationResult", true);
            executor.withBlankVariable("failMessage");
            GroovyScriptResponse<Boolean> response = executor.execute();
            // Variables the script newly defined are synced back to the player before the results
            // are read.
            questScriptSession.syncNewlyDefinedVariables(response, player);

            Boolean result = response.getBooleanVariable("validationResult");
            String message = response.getStringVariable("failMessage");
            return new ValidationScriptResponse(result, message);
        } catch (GroovyException ex) {
            log.error("Error running validation script for prompt input", ex);
            // Script errors are logged and rethrown as QuestException, so no validation result is
            // returned.
            throw new QuestException(ex);
        }
    }

    private <T> void executeProcessingScript(T promptInput) {
        // With no processing script, the input has no further effect here.
        if (conversationElement.getProcessingScript() == null) {
            return;
        }

        try {
            GroovyStandardScriptExecutor executor = GroovyStandardScriptExecutor.start(conversationElement.getProcessingScript());
            questScriptSession.initCoreVariables(executor, player);
            executor.withVariable("input", promptInput);
            // The script's return value is unused; its effect comes only through the synced
            // variables and whatever the script itself does.
            GroovyScriptResponse<Object> response = executor.execute();
            questScriptSession.syncNewlyDefinedVariables(response, player);
        } catch (GroovyException ex) {
            log.error("Error running processing script for prompt input", ex);
            throw new QuestException(ex);
        }
    }

    @Override
    public NextElementResponse getNextElement(Object promptInput) {
        if (promptInput == null) {
            // Returning this element with previousElementFinished false keeps the conversation on
            // the prompt. It also satisfies NextElementResponse, which needs either a next element
            // or an output.
            return new NextElementResponse(conversationElement, null, false);
        }
        QuestConversationElementOutput conversationElementOutput = getIdOfNextElementFromPromptResponse(promptInput);
        return buildResponseFromOutput(conversationElementOutput);
    }

    private QuestConversationElementOutput getIdOfNextElementFromPromptResponse(Object result) {
        QuestConversationElementOutput successOutput = switch (conversationElement.getType()) {
            // These types ignore the input and always take the success output.
            case ALERT, TEXT, SCRIPT -> conversationElement.getSuccessOutput();
            case CHOICE -> getOutputFromChoice(result);
            case YES_NO -> getOutputFromYesOrNo(result);
        };

        return successOutput;
    }

    private QuestConversationElementOutput getOutputFromYesOrNo(Object result) {
        // The input must be a Boolean, otherwise ClassCastException is thrown. true leads to the
        // success output and false to the failure output.
        boolean wasYes = (Boolean) result;
        return wasYes ? conversationElement.getSuccessOutput() : conversationElement.getFailureOutput();
    }

    private QuestConversationElementOutput getOutputFromChoice(Object result) {
        // The input must be an Integer choice id. It is unboxed and looked up among the element's
        // choices, and the output named by that choice is returned.
        int id = (int) result;
        QuestConversationPromptChoice selectedChoice = conversationElement.getChoiceById(id);
        return conversationElement.getOutputById(selectedChoice.getConversationElementOutputId());
    }

    private static final Log log = Log.getLogger(QuestConversationPromptElementLifecycle.class.getName());
}
