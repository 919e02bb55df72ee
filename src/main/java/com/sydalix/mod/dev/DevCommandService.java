/*
 * Backs the developer command: it logs a test error and shows a title to the player in the
 * context.
 */
package com.sydalix.mod.dev;

import com.sydalix.base.response.Response;

public interface DevCommandService {

    Response errorTest(String message);

    Response showTitle(final String text);

}
