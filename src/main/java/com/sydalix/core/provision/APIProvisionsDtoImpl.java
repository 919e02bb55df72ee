/*
 * Map-style lookup over the provision repository. get accepts a String identifier or an Integer
 * id, loads the Provision and returns it wrapped in a new APIProvisionDtoImpl on every call.
 */
package com.sydalix.core.provision;

import com.sydalix.api.common.APIProvisionDto;
import com.sydalix.api.common.APIProvisionsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

public class APIProvisionsDtoImpl extends MapAdapter<String, APIProvisionDto> implements APIProvisionsDto {

    /**
     * Static, so all instances share one injected repository, and get fails with a
     * NullPointerException if injection has not run.
     */
    @Service private static ProvisionRepository provisionRepository;

    @Override
    public APIProvisionDto get(Object key) {
        Provision provision = getFromKey(key);
        return new APIProvisionDtoImpl(provision);
    }

    private Provision getFromKey(Object key) {
        if (key instanceof String identifier) {
            // An unknown identifier throws NoSuchElementException from orElseThrow.
            return provisionRepository.findByIdentifier(identifier)
                                      .orElseThrow();
        } else if (key instanceof Integer id) {
            return provisionRepository.findByKey(id);
        } else {
            throw new IllegalArgumentException("Invalid Key provided");
        }
    }

}
