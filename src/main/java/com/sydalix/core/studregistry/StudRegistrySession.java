/*
 * Read access to stud registries, exposed only as flattened StudRegistrySimple views.
 */
package com.sydalix.core.studregistry;

import java.util.List;

public interface StudRegistrySession {

    StudRegistrySimple retrieveRegistry(int id);

    List<StudRegistrySimple> retrieveAllRegistries();

}
