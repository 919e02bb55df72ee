/*
 * One prefix rule: a key pattern and the value tied to it.
 */
package com.sydalix.mod.i18n;

public record I18nPrefixDto(String pattern, String value) {
}
