/*
 * Supplies stored prefix edits; the defaults give no edits and report zero removals.
 */
package com.sydalix.common.i18n.prefix;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public interface I18nPrefixEditRepository {
    default List<I18nPrefixEntity> getPrefixEdits() {
        return Collections.emptyList();
    }

    default int removePrefixesNotInList(Set<String> prefixes) {
        return 0;
    }
}
