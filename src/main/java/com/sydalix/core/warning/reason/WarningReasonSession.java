/*
 * Contract for listing the warning reasons that are currently enabled.
 */
package com.sydalix.core.warning.reason;

import java.util.List;

public interface WarningReasonSession {

    List<WarningReasonInfo> getAvailableReasons();

}
