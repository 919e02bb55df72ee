/*
 * One stored edit mapping a key's first segment to its prefix.
 */
package com.sydalix.common.i18n.prefix;

public record I18nPrefixEntity(String pattern, String prefix) {
}
