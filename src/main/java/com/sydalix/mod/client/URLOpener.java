/*
 * Hands a web address to the desktop browser through java.awt.Desktop; when browsing is
 * unsupported it only logs a warning, and a malformed address or a failed launch is logged as an
 * error instead of being thrown to the caller.
 */
package com.sydalix.mod.client;

import com.sydalix.logging.Log;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a web address in the system's browser.
 */
public class URLOpener {

    public static void openUrl(String url) {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            log.warn("Cannot open {}: no browser is available", url);
            return;
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (IOException | URISyntaxException ex) {
            log.error(String.format("Error opening %s", url), ex);
        }
    }

    private URLOpener() {}

    private static final Log log = Log.getLogger(URLOpener.class.getName());
}
