/*
 * Pairs a prompt's reply UUID with the future that reply completes.
 */
package com.sydalix.mod.prompt;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public record PromptResponseHandler<T>(UUID uuid, CompletableFuture<T> future) {}
