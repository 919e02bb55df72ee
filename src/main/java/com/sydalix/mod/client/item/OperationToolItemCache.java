/*
 * Holds a single shared map from registry path to operation tool, filled by ModItems during item
 * registration and read later through get and getNames.
 */
package com.sydalix.mod.client.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationToolItemCache
{
    private final static OperationToolItemCache INSTANCE = new OperationToolItemCache();

    public static OperationToolItemCache getInstance()
    {
        return INSTANCE;
    }

    private final Map<String, OperationTool> map = new HashMap<>();

    private OperationToolItemCache()
    {
    }

    <T extends OperationTool> T register(String name, T tool) {
        tool = (T) tool.setRegistryName("sydalix", name);
        // A repeated name replaces the earlier tool; get returns null for names never registered.
        map.put(name, tool);
        return tool;
    }

    public OperationTool get(String name)
    {
        return map.get(name);
    }

    public List<String> getNames()
    {
        return List.copyOf(map.keySet());
    }
}
