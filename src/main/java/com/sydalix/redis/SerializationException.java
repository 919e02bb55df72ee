/*
 * An unchecked exception carrying a message and its cause, so callers need not declare it.
 */
package com.sydalix.redis;

public class SerializationException extends RuntimeException {
  public SerializationException(String msg, Throwable ex) {
    super(msg, ex);
  }
}
