/*
 * String-keyed session store for scripts, built on a Map. It has typed get and set pairs for
 * strings, numbers, booleans, durations, locations and lists, plus has to check for a key and
 * remove to delete an entry.
 */
package com.sydalix.api.common;

import java.util.List;
import java.util.Map;

public interface APIGroovySessionData extends Map<String, Object> {

    String getString(String key);
    void setString(String s, String value);

    Integer getInteger(String key);
    void setInteger(String s, Integer value);

    Double getDouble(String key);
    void setDouble(String s, Double value);

    Long getLong(String key);
    void setLong(String s, Long value);

    Float getFloat(String key);
    void setFloat(String s, Float value);

    Boolean getBoolean(String key);
    void setBoolean(String s, Boolean value);

    APIDurationDto getDuration(String key);
    void setDuration(String s, APIDurationDto value);

    APILocationDto getLocation(String key);
    void setLocation(String s, APILocationDto value);

    List<Object> getList(String key);
    void setList(String s, List<Object> value);

    boolean has(String key);
    <T> T remove(String key);
}
