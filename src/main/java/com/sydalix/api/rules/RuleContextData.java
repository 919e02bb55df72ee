/*
 * Per-thread key-value store reached through static calls; each thread gets its own map, created
 * empty on first access.
 */
package com.sydalix.api.rules;

import java.util.HashMap;
import java.util.Map;

public class RuleContextData {

    private static final ThreadLocal<Map<String, Object>> threadLocal = ThreadLocal.withInitial(() -> new HashMap<>(0));

    public static <T> T getData(String key) {
        Map<String, Object> map = threadLocal.get();
        // Unchecked cast: a wrong T fails at the caller, and a missing key returns null.
        return (T) map.get(key);
    }

    public static <T> void setData(String key, T value) {
        Map<String, Object> map = threadLocal.get();
        map.put(key, value);
    }

    public static void clear() {
        // Drops this thread's map so a reused thread keeps no old entries; the next access creates
        // a new empty map.
        threadLocal.remove();
    }

    private RuleContextData() {}
}
