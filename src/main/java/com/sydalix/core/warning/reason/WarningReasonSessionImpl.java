/*
 * Lists enabled reasons by loading them from WarningReasonDatabase and converting them with
 * WarningReasonTransformer. Nothing is cached here, so each call runs the query again.
 */
package com.sydalix.core.warning.reason;

import com.sydalix.cdi.Service;

import java.util.List;

public class WarningReasonSessionImpl implements WarningReasonSession {

    @Service private WarningReasonDatabase warningReasonDatabase;
    @Service private WarningReasonTransformer warningReasonTransformer;

    @Override
    public List<WarningReasonInfo> getAvailableReasons() {
        List<WarningReason> reasons = warningReasonDatabase.getAllEnabledReasons();
        return warningReasonTransformer.toInfoList(reasons);
    }

}
