/*
 * Repository of Operation objects with Integer keys, backed by the injected OperationDatabase and
 * indexed by each operation's identifier string, so findByIdentifier returns the match or empty.
 */
package com.sydalix.core.operation;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class OperationRepository extends Repository<Operation, Integer> {

    @Service
    private OperationDatabase operationDatabase;

    @Override
    protected RepositoryDatasource<Operation, Integer> getDatasource() {
        return operationDatabase;
    }

    @Override
    protected Function<Operation, Object> getIndexFunction() {
        return Operation::getIdentifier;
    }

    public Optional<Operation> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }
}
