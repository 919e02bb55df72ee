/*
 * Contract for producing the version report returned by the ECVersion command.
 */
package com.sydalix.mod.version;

import com.sydalix.base.response.Response;

public interface VersionCommandService {

    Response getVersionInfo();

}
