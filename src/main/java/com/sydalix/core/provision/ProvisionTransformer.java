/*
 * Maps provisions to ProvisionInfo summaries holding only id, name and description. The list form
 * returns the unmodifiable list produced by Stream.toList.
 */
package com.sydalix.core.provision;

import java.util.List;

public class ProvisionTransformer {

    public List<ProvisionInfo> toInfoList(List<Provision> provisions) {
        return provisions.stream().map(this::toInfo).toList();
    }

    public ProvisionInfo toInfo(Provision provision) {
        return new ProvisionInfo(provision.getId(), provision.getName(), provision.getDescription());
    }

}
