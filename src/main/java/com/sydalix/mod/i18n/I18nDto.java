/*
 * One translation entry, a key and its text, as sent to clients.
 */
package com.sydalix.mod.i18n;

public record I18nDto(String key, String value) {
}
