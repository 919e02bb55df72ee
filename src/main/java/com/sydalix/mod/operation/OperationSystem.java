/*
 * Wires operations into the subsystem lifecycle. onLoad has OperationLoadService load its data,
 * and onEnable registers a handler on the "operation_model_names" Redis request channel. Every
 * request, whatever its boolean payload, is answered with the names currently held in the shared
 * OperationToolItemCache.
 */
package com.sydalix.mod.operation;

import com.sydalix.cdi.Service;
import com.sydalix.common.OperationModelNamesMessage;
import com.sydalix.core.operation.OperationLoadService;
import com.sydalix.core.system.SubSystem;
import com.sydalix.mod.client.item.OperationToolItemCache;
import com.sydalix.redis.RedisRequestReceiver;

import java.util.List;

public class OperationSystem implements SubSystem {
    @Service
    private OperationLoadService operationLoadService;

    private final RedisRequestReceiver<Boolean, OperationModelNamesMessage> operationModelNamesHandler = new RedisRequestReceiver<>("operation_model_names");

    private final OperationToolItemCache operationToolItemCache = OperationToolItemCache.getInstance();

    @Override
    public void onLoad() {
        operationLoadService.loadData();
    }

    @Override
    public void onEnable() {
        operationModelNamesHandler.registerListener(this::handleModelNamesRequest);
    }

    /**
     * The boolean flag is ignored; the reply depends only on the cache contents.
     */
    private OperationModelNamesMessage handleModelNamesRequest(boolean flag) {
        List<String> names = operationToolItemCache.getNames();
        return new OperationModelNamesMessage(names);
    }
}
