/*
 * Marks the translation loader as a data-load service type.
 */
package com.sydalix.mod.i18n;

import com.sydalix.dataload.DataLoader;

public interface I18nLoadService extends DataLoader {
}
