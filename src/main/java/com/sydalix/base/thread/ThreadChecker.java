package com.sydalix.base.thread;

import com.sydalix.logging.Log;

/**
 * <p>A class used to detect and log executing threads.</p>
 */
public class ThreadChecker {

  private static final String SERVER_THREAD_NAME = "Server thread";
  /**
   * Off by default, so warnIfServerThread does nothing until it is turned on.
   */
  private static boolean reportServerThreadWarnings = false;

  /**
   * <p>Sets whether to report server thread warnings</p>
   * <p>This should only be done in debug mode.</p>
   */
  public static void setReportServerThreadWarnings(boolean set) {
    reportServerThreadWarnings = set;
  }

  /**
   * <p>Logs a warning if the given source of the warning is a server thread.</p>
   * @param message - The message to contain within the warning.
   */
  public static void warnIfServerThread(String message) {
    // The exception is built but never thrown, only so the log shows the stack of the offending
    // call.
    if (reportServerThreadWarnings && isServerThread()) {
      ServerThreadException ex = new ServerThreadException(message);
      log.error(message, ex);
    }
  }

  /**
   * <p>Returns whether this code is executing on the server thread.</p>
   */
  public static boolean isServerThread() {
    // Compares the current thread's name with a fixed name, so any thread given that same name
    // counts as the server thread.
    return Thread.currentThread().getName().equals(SERVER_THREAD_NAME);
  }

  /**
   * <p>Throws a server thread exception if the current thread is the server thread.</p>
   */
  public static void ensureNotServerThread() {
    if (isServerThread()) {
      // Guards blocking work that must stay off the server thread.
      throw new ServerThreadException("Cannot execute on server thread");
    }
  }

  /**
   * <p>Throws a server thread exception if the current thread is not the server thread.</p>
   */
  public static void ensureServerThread() {
    if (!isServerThread()) {
      throw new ServerThreadException("Must execute on server thread");
    }
  }

  private ThreadChecker() {}

  // Loggers
  private static final Log log = Log.getLogger(ThreadChecker.class.getName());
}
