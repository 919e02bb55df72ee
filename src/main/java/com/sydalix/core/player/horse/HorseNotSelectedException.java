/*
 * Unchecked exception thrown by PlayerHorseAccessor.requiredSelected when no horse is selected,
 * carrying a localized message.
 */
package com.sydalix.core.player.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.logging.IgnoreErrorLog;

@IgnoreErrorLog
public class HorseNotSelectedException extends RuntimeException {
    public HorseNotSelectedException() {
        super(I18n.getLabel("horse.selection.no-horse-selected"));
    }
}
