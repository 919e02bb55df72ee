/*
 * Loads the text resource ascii-art.txt from the root of the classpath and returns it as one
 * string. A missing resource yields a fixed message and a read error yields an empty string, so
 * the method never throws for either case.
 */
package com.sydalix.common;

import com.sydalix.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AsciiArt {

    private static final Log log = Log.getLogger(AsciiArt.class.getName());

    public static String getAsciiFromFile() {
        // path from the root of the classpath
        InputStream inputStream = AsciiArt.class.getResourceAsStream("/ascii-art.txt");
        // A missing resource returns a message string rather than null or an exception.
        if (inputStream == null) return "ascii-art.txt does not exist :(";
        // Try-with-resources closes the reader and the stream it wraps. InputStreamReader decodes
        // with the platform default charset.
        try (var reader = new BufferedReader(new InputStreamReader(inputStream))) {
            var stringBuilder = Stream.<String>builder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                stringBuilder.accept(line);
            }
            // Lines are joined with "\n", so any original line endings become "\n" and there is no
            // trailing newline.
            return stringBuilder.build().collect(Collectors.joining("\n"));
        } catch (IOException ex) {
            // The error is logged, and the method falls through to return an empty string.
            log.error("Error reading ascii art",ex);
        }
        return "";
    }

    private AsciiArt() {}

}
