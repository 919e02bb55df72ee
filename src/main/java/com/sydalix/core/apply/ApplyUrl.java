/*
 * Pairs a lookup identifier with the URL it resolves to.
 */
package com.sydalix.core.apply;

public record ApplyUrl(String identifier, String url) {
}
