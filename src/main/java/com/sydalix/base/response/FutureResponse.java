package com.sydalix.base.response;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * <p>A future response for the SydaLix library.</p>
 * <p>The response holds the future for the resulting response that will be received inside of it.
 * It allows the caller to listen for the response, see if it is complete, obtain the response, handle exceptions, etc.</p>
 */
public class FutureResponse implements Response {

  private final CompletableFuture<Response> future;

  /**
   * <p>Creates a new future response.</p>
   * @param future - The future response object.
   */
  protected FutureResponse(CompletableFuture<Response> future) {
    this.future = future;
  }

  /**
   * <p>Returns the future response associated to this response.</p>
   */
  public CompletableFuture<Response> getFuture() {
    return future;
  }

  @Override
  public boolean isSuccess() {
    try {
      // isDone is checked first so get never blocks; a pending future reports failure until it
      // completes.
      return future.isDone() && future.get().isSuccess();
    } catch (InterruptedException ex) {
      // Restores the interrupt flag that get cleared, so callers further up still see it.
      Thread.currentThread().interrupt();
      return false;
    } catch (ExecutionException | CancellationException ex) {
      // A future that completed exceptionally counts as a failed response.
      return false;
    }
  }
}
