/*
 * Serves registry lookups by reading from the injected repository and turning each result into a
 * simple view with the transformer.
 */
package com.sydalix.core.studregistry;

import com.sydalix.cdi.Service;

import java.util.List;

public class StudRegistrySessionImpl implements StudRegistrySession {

    @Service
    private StudRegistryRepository studRegistryRepository;

    @Service
    private StudRegistryTransformer studRegistryTransformer;

    @Override
    public StudRegistrySimple retrieveRegistry(int id) {
        // toSimple calls getters on this result without a null check.
        StudRegistry group = studRegistryRepository.findByKey(id);
        return studRegistryTransformer.toSimple(group);
    }

    @Override
    public List<StudRegistrySimple> retrieveAllRegistries() {
        List<StudRegistry> groups = studRegistryRepository.findAll();
        return studRegistryTransformer.toSimpleList(groups);
    }

}
