/*
 * Contract for publishing the names of services currently reported as bad.
 */
package com.sydalix.core.status;

import java.util.List;

public interface StatusUpdateService {

    void sendStatusUpdate(List<String> badServices);

}
