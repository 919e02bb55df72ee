/*
 * Copies each WarningReason field by field into a WarningReasonInfo. The list form keeps the input
 * order and returns the unmodifiable list that Stream.toList produces.
 */
package com.sydalix.core.warning.reason;

import java.util.List;

public class WarningReasonTransformer {

    public List<WarningReasonInfo> toInfoList(List<WarningReason> warningReasons) {
        return warningReasons.stream().map(this::toInfo).toList();
    }

    public WarningReasonInfo toInfo(WarningReason warningReason) {
        return new WarningReasonInfo(
                warningReason.getId(),
                warningReason.getName(),
                warningReason.getDescription(),
                warningReason.getSuggestedAction()
        );
    }

}
