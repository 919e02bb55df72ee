/*
 * Pairs a payload with its UUID so the answering side knows which hash field to write the response
 * under.
 */
package com.sydalix.redis;

import java.io.Serializable;
import java.util.UUID;

public record RequestObject<T extends Serializable>(UUID requestUuid, T t) implements Serializable {
}
