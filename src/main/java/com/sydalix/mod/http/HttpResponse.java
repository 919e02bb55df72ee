/*
 * Immutable pair of an HTTP status code and the response body text.
 */
package com.sydalix.mod.http;

public record HttpResponse(int statusCode, String content) {
}
