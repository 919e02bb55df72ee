package com.sydalix.settings;

/**
 * Data about a given setting that will be persisted to a Datasource.
 */
public record SettingEntry(String key, String name, String description, String value) {
}
