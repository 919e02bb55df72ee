/*
 * Static entry points that open the mod's client prompt screens, one per kind of prompt. Each
 * passes its arguments straight to the matching screen's static show method. Every call carries
 * the prompt's UUID, a title and a text. The remaining parameters depend on the kind, such as
 * numeric limits, option lists or length bounds.
 */
package com.sydalix.mod.client;

import com.sydalix.mod.client.gui.prompt.ConfirmPromptScreen;
import com.sydalix.mod.client.gui.prompt.MessagePromptScreen;
import com.sydalix.mod.client.gui.prompt.MultiSelectOptionPromptScreen;
import com.sydalix.mod.client.gui.prompt.NumberPromptScreen;
import com.sydalix.mod.client.gui.prompt.SingleSelectOptionPromptScreen;
import com.sydalix.mod.client.gui.prompt.TextMultiLinePromptScreen;
import com.sydalix.mod.client.gui.prompt.TextPromptScreen;
import com.sydalix.mod.prompt.MessagePrompt;
import com.sydalix.mod.prompt.OptionPromptItemData;

import java.util.List;
import java.util.UUID;

public class ClientPrompt {

    public static void showConfirmPrompt(UUID promptUuid, String title, String text) {
        ConfirmPromptScreen.showConfirmPromptScreen(promptUuid, title, text);
    }

    public static void showMessagePrompt(UUID promptUuid, String title, String text, MessagePrompt.MessagePromptType messagePromptType) {
        MessagePromptScreen.showMessagePromptScreen(promptUuid, title, text, messagePromptType);
    }

    /**
     * The limits and decimal places are boxed Integers passed on unchanged, so null values reach
     * NumberPromptScreen as they are.
     */
    public static void showNumberPrompt(UUID promptUuid, String title, String text, Integer minimumValue, Integer maximumValue, Integer decimalPoints) {
        NumberPromptScreen.showNumberPromptScreen(promptUuid, title, text, minimumValue , maximumValue, decimalPoints);
    }

    public static void showSingleSelectOptionPrompt(UUID promptUuid, String title, String text, List<OptionPromptItemData> options) {
        SingleSelectOptionPromptScreen.showSingleSelectOptionPromptScreen(promptUuid, title, text, options);
    }

    public static void showMultiSelectOptionPrompt(UUID promptUuid, String title, String text, List<OptionPromptItemData> options) {
        MultiSelectOptionPromptScreen.showMultiSelectOptionPromptScreen(promptUuid, title, text, options);
    }

    /**
     * Unlike the multi-line variant below, the single-line text prompt also takes a default value.
     */
    public static void showTextPrompt(UUID promptUuid, String title, String text, Integer minimumLength, Integer maximumLength, String defaultValue) {
        TextPromptScreen.showTextPromptScreen(promptUuid, title, text, minimumLength, maximumLength, defaultValue);
    }


    public static void showTextMultiLinePromptScreen(UUID promptUuid, String title, String text, Integer minimumLength, Integer maximumLength) {
        TextMultiLinePromptScreen.showMultiLineTextPromptScreen(promptUuid, title, text, minimumLength, maximumLength);
    }



    /**
     * The private constructor reflects that the class holds only static methods and is never
     * instantiated.
     */
    private ClientPrompt() {
    }
}
