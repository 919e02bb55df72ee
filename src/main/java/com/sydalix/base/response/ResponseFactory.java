package com.sydalix.base.response;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/**
 * <p>A response factory that creates all of the appropriate response objects used by SydaLix.</p>
 */
public class ResponseFactory {

  private static final String ERROR_MUST_SUPPLY_TITLE = "Must supply a title";
  private static final String ERROR_MUST_SUPPLY_MESSAGE = "Must supply a message";
  private static final String ERROR_MUST_SUPPLY_EXCEPTION = "Must supply an exception";

  /**
   * <p>Creates a new successful empty response with no message.</p>
   * @return The response object.
   */
  public static Response success() {
    return new EmptyResponse(true);
  }

  /**
   * <p>Creates a new failed empty response with no message.</p>
   */
  public static Response fail() {
    return new EmptyResponse( false);
  }

  /**
   * <p>Creates a new successful basic response with the provided message.</p>
   * @param message - The message to display for the response.
   * @return The response object.
   */
  public static Response success(String message) {
    Objects.requireNonNull(message, ERROR_MUST_SUPPLY_MESSAGE);
    return new BasicResponse(true, message);
  }

  /**
   * <p>Creates a new successful informational response with the provided title and message.</p>
   * @param title - The title to display for the response.
   * @param message - The message to display for the response.
   * @return The response object.
   */
  public static Response success(String title, String message) {
    // The cast picks the Runnable overload; with a bare null the call would be ambiguous with the
    // Supplier overload.
    return success(title, message, (Runnable) null);
  }

  /**
   * <p>Creates a new successful prompt response with the provided title and message.
   * Upon clicking the "OK" button, the action will be performed.</p>
   * @param title - The title to display for the response.
   * @param message - The message to display for the response.
   * @return The response object.
   */
  public static Response success(String title, String message, Runnable onOk) {
    // The null check sits inside the lambda, so a missing action becomes a no-op supplier rather
    // than a null field.
    return success(title, message, () -> {
      if (onOk != null) {
        onOk.run();
      }
      return null;
    });
  }


  /**
   * <p>Creates a new successful prompt response with the provided title and message.
   * Upon clicking the "OK" button, the action will be performed.</p>
   * @param title - The title to display for the response.
   * @param message - The message to display for the response.
   * @return The response object.
   */
  public static Response success(String title, String message, Supplier<Object> onOk) {
    // Titles and messages are checked before building, so a prompt response made here never has a
    // null title or message.
    Objects.requireNonNull(title, ERROR_MUST_SUPPLY_TITLE);
    Objects.requireNonNull(message, ERROR_MUST_SUPPLY_MESSAGE);
    return new PromptResponse(true, title, message, onOk);
  }

  /**
   * <p>Creates a new failed basic response with the provided message.</p>
   * @param message - The message to display for the response.
   * @return The response object.
   */
  public static Response fail(String message) {
    Objects.requireNonNull(message, ERROR_MUST_SUPPLY_MESSAGE);
    return new BasicResponse(false, message);
  }

  /**
   * <p>Creates a new failed informational response with the provided title and message.</p>
   * @param title - The title to display for the response.
   * @param message - The message to display for the response.
   * @return The response object.
   */
  public static Response fail(String title, String message) {
    // Cast for the same overload reason as the success variant.
    return fail(title, message, (Runnable) null);
  }

  /**
   * <p>Creates a new failed prompt response with the provided title and message.
   * Upon clicking the "OK" button, the action will be performed.</p>
   * @param title - The title to display for the response.
   * @param message - The message to display for the response.
   * @param onOk - The action to perform upon clicking the "OK" button.
   * @return The response object.
   */
  public static Response fail(String title, String message, Runnable onOk) {
    // Wraps the runnable the same way as the success variant, treating null as doing nothing.
    return fail(title, message, () -> {
      if (onOk != null) {
        onOk.run();
      }
      return null;
    });
  }

  /**
   * <p>Creates a new failed prompt response with the provided title and message.
   * Upon clicking the "OK" button, the action will be performed.</p>
   * @param title - The title to display for the response.
   * @param message - The message to display for the response.
   * @param onOk - The action to perform upon clicking the "OK" button.
   * @return The response object.
   */
  public static Response fail(String title, String message, Supplier<Object> onOk) {
    Objects.requireNonNull(title, ERROR_MUST_SUPPLY_TITLE);
    Objects.requireNonNull(message, ERROR_MUST_SUPPLY_MESSAGE);
    return new PromptResponse(false, title, message, onOk);
  }

  /**
   * <p>Creates a new failed basic response with the provided message.</p>
   * @param exception - The exception cause this response.
   * @return The response object.
   */
  public static Response fail(Exception exception) {
    Objects.requireNonNull(exception, ERROR_MUST_SUPPLY_EXCEPTION);
    // Exceptions such as NullPointerException often carry a null message. In that case the
    // exception's string form is used instead.
    return fail(Objects.toString(exception.getMessage(), exception.toString()));
  }

  /**
   * <p>Creates a new failed informational response with the given title and message.</p>
   *
   * @param title     - The title to display for the response.
   * @param exception - The exception cause this response.
   * @return The response object
   */
  public static Response fail(String title, Exception exception) {
    // The cast picks the Runnable overload of fail(String, Exception, ...).
    return fail(title, exception, (Runnable) null);
  }

  /**
   * <p>Creates a new failed prompt response with the provided title and message.
   * Upon clicking the "OK" button, the action will be performed.</p>
   * @param title - The title to display for the response.
   * @param exception - The exception cause this response.
   * @param onOk - The action to perform upon clicking the "OK" button.
   * @return The response object.
   */
  public static Response fail(String title, Exception exception, Runnable onOk) {
    Objects.requireNonNull(title, ERROR_MUST_SUPPLY_TITLE);
    Objects.requireNonNull(exception, ERROR_MUST_SUPPLY_EXCEPTION);
    // A null exception message falls back to the exception's string form, because the
    // three-argument fail requires a message.
    return fail(title, Objects.toString(exception.getMessage(), exception.toString()), onOk);
  }

  /**
   * <p>Creates a new failed prompt response with the provided title and message.
   * Upon clicking the "OK" button, the action will be performed.</p>
   * @param title - The title to display for the response.
   * @param exception - The exception cause this response.
   * @param onOk - The action to perform upon clicking the "OK" button.
   * @return The response object.
   */
  public static Response fail(String title, Exception exception, Supplier<Object> onOk) {
    Objects.requireNonNull(title, ERROR_MUST_SUPPLY_TITLE);
    Objects.requireNonNull(exception, ERROR_MUST_SUPPLY_EXCEPTION);
    // Unlike the Runnable form, a null onOk here is stored as null in the prompt response and is
    // not wrapped. A null exception message falls back to the exception's string form.
    return fail(title, Objects.toString(exception.getMessage(), exception.toString()), onOk);
  }

  /**
   * <p>Creates a new future response object with the corresponding future
   * that will later contain the actual response object of the eventual server action.
   * @param future - The future holding the response value.
   * @return The response object.
   */
  public static Response future(CompletableFuture<Response> future) {
    // No null check: a null future is accepted and only fails when isSuccess is later called.
    return new FutureResponse(future);
  }

  /**
   * <p>Starts a new response builder.</p>
   */
  public static ResponseBuilder startResponse() {
    return new ResponseBuilder();
  }

  /**
   * Static factory only; no instances.
   */
  private ResponseFactory() {
  }

}
