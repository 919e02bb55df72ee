package com.sydalix.base.thread;

/**
 * <p>Exception thrown when an execution occurs on the server thread when it shouldn't.</p>
 */
public class ServerThreadException extends RuntimeException {

  /**
   * <p>Creates a new server thread exception.</p>
   */
  public ServerThreadException(String message) {
    // Unchecked, so it needs no throws clause on callers.
    super(message);
  }

}
