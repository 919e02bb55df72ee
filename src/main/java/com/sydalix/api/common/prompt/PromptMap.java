/*
 * Looks up a Prompt by a prompt type key of any object type.
 */
package com.sydalix.api.common.prompt;

public interface PromptMap {
    Prompt get(Object promptType);
}
