/*
 * Supplies stored label edits; the defaults give no edits and report zero removals.
 */
package com.sydalix.common.i18n;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public interface I18nEditRepository {

    default List<I18nEntity> getResourceEdits() {
        return Collections.emptyList();
    }

    default int removeResourcesNotInList(Set<String> resources) {
        return 0;
    }
}
