/*
 * One stored edit: value replaces the file text for key.
 */
package com.sydalix.common.i18n;

public record I18nEntity(String key, String value) {
}
