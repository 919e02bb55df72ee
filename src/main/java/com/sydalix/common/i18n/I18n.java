/*
 * Keeps one process-wide label registry. setI18n installs a subclass that supplies the two edit
 * repositories, and load must follow before any lookup. Loading reads resource-prefixes.properties
 * and resources.properties from the classpath, passes each file's keys to the matching
 * repository's cleanup method, overlays the repository's edits on the file values, and then swaps
 * in the merged maps. Lookups return the key itself when it is missing, and prefixed lookups
 * prepend the prefix mapped to the text before the key's first dot.
 */
package com.sydalix.common.i18n;

import com.sydalix.common.i18n.prefix.I18nPrefixEditRepository;
import com.sydalix.common.i18n.prefix.I18nPrefixEntity;
import com.sydalix.logging.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;

public abstract class I18n {
    /**
     * Null until setI18n is called; load and every static lookup dereference it, so calling them
     * first throws a NullPointerException.
     */
    private static I18n i18n = null;

    public static void setI18n(I18n i18n) {
        I18n.i18n = i18n;
    }

    /**
     * Prefixes are installed before resources are read, so if resources.properties fails the new
     * prefix map is already in place and the old resource map stays.
     */
    public static void load() throws IOException {
        i18n.loadPrefixes();
        i18n.loadResources();
    }

    public static I18n getI18n() {
        return i18n;
    }

    protected abstract I18nEditRepository repository();

    protected abstract I18nPrefixEditRepository prefixRepository();

    /**
     * Static, so shared by every I18n instance; each load replaces the whole map instead of
     * changing it.
     */
    private static Map<String, String> resourceMap = new HashMap<>();
    private static Map<String, String> prefixMap = new HashMap<>();

    private String getLabelImpl(String key) {
        String value = resourceMap.get(key);
        // A missing key is logged and echoed back, so an absent "common.ok" shows as "common.ok".
        if (value == null) {
            log.warn("Could not find I18n key {}", key);
            return key;
        }
        return value;
    }

    private String getLabelPrefixImpl(String key) {
        String value = getLabelImpl(key);
        // The prefix is found from the key, not from the resolved text, so a missing key still
        // gets its prefix.
        Optional<String> prefix = findPrefixForKey(key);
        if (prefix.isPresent()) {
            // If pattern "color" maps to "Dark" and "color.red.label" resolves to "Red", the
            // result is "Dark Red".
            return prefix.get() + " " + value;
        }
        return value;
    }

    private Optional<String> findPrefixForKey(String key) {
        // TODO: this might need to be parameterised/made functional when the generated labels are used from the web UI
        int index = key.indexOf(".");
        // Keys with no dot never get a prefix.
        if (index == -1) {
            return Optional.empty();
        }

        // Only the part before the first dot counts: "color.dark-red.label" gives "color".
        String pattern = key.substring(0, index);
        String value = prefixMap.get(pattern);
        return Optional.ofNullable(value);
    }

    private void loadPrefixes() throws IOException {
        Map<String, String> prefixesFromFile = loadPrefixesFromFile();
        removeUnneededPrefixes(prefixesFromFile);

        List<I18nPrefixEntity> edits = prefixRepository().getPrefixEdits();
        for (I18nPrefixEntity edit : edits) {
            // An edit overwrites the file value for the same pattern, and an edit whose pattern is
            // not in the file is added.
            prefixesFromFile.put(edit.pattern(), edit.prefix());
        }

        // Assigned only after the merge is done, so lookups never see a half-built map.
        prefixMap = prefixesFromFile;
    }

    private static Map<String, String> loadPrefixesFromFile() throws IOException {
        InputStream stream = I18n.class.getClassLoader().getResourceAsStream("resource-prefixes.properties");
        // getResourceAsStream gives null when the file is absent; this becomes a
        // FileNotFoundException naming the file.
        if (stream == null) {
            throw new FileNotFoundException(String.format("%s not found", "resource-prefixes.properties"));
        }
        Properties props = new Properties();
        props.load(stream);
        HashMap<String, String> fromFile = new HashMap<>();
        props.keySet().forEach(x -> {
            String key = (String) x;
            String value = props.getProperty(key);
            fromFile.put(key, value);
        });

        return fromFile;
    }

    private void removeUnneededPrefixes(Map<String, String> fromFile) {
        Set<String> prefixKeyPatterns = fromFile.keySet();
        int removed = prefixRepository().removePrefixesNotInList(prefixKeyPatterns);
        if (removed > 0) {
            log.info("Removed {} unused i18n resource prefixes", removed);
        }
    }

    private void loadResources() throws IOException {
        HashMap<String, String> resourcesFromFile = loadResourcesFromFile();
        removeUnneededKeys(resourcesFromFile);

        List<I18nEntity> edits = repository().getResourceEdits();
        for (I18nEntity edit : edits) {
            resourcesFromFile.put(edit.key(), edit.value());
        }

        resourceMap = resourcesFromFile;
    }

    private static HashMap<String, String> loadResourcesFromFile() throws IOException {
        InputStream stream = I18n.class.getClassLoader().getResourceAsStream("resources.properties");
        if (stream == null) {
            throw new FileNotFoundException(String.format("%s not found", "resources.properties"));
        }
        Properties props = new Properties();
        props.load(stream);
        HashMap<String, String> fromFile = new HashMap<>(props.size());
        props.forEach((key, value) -> fromFile.put(key.toString(), value.toString()));
        return fromFile;
    }

    private void removeUnneededKeys(HashMap<String, String> fromFile) {
        Set<String> keys = fromFile.keySet();
        int removed = repository().removeResourcesNotInList(keys);
        if (removed > 0) {
            log.info("Removed {} unused i18n resource keys", removed);
        }
    }

    public Map<String, String> getResourceMap() {
        // A read-only view of the map held right now; a later load or setResourceMap replaces the
        // field, so an earlier view keeps showing the old map.
        return Collections.unmodifiableMap(resourceMap);
    }

    public void setResourceMap(Map<String, String> resourceMap) {
        // An instance method that writes the static field shared by all instances; the map passed
        // in is used from then on for lookups.
        I18n.resourceMap = resourceMap;
    }

    public Map<String, String> getPrefixMap() {
        return Collections.unmodifiableMap(prefixMap);
    }

    public void setPrefixMap(Map<String, String> prefixMap) {
        I18n.prefixMap = prefixMap;
    }

    public static String getLabel(String key) {
        return i18n.getLabelImpl(key);
    }

    public static String getLabel(String key, Object... params) {
        // The looked-up text is the MessageFormat pattern, so {0} placeholders are filled from
        // params and single quotes in the text are treated as quoting.
        return MessageFormat.format(getLabel(key), params);
    }

    public static String getLabelWithPrefix(String key) {
        return i18n.getLabelPrefixImpl(key);
    }

    public static String getLabelWithPrefix(String key, Object... params) {
        return MessageFormat.format(getLabelWithPrefix(key), params);
    }

    public static Supplier<String> supplyLabel(String key) {
        // The lookup is deferred until get is called, so it uses whichever maps are loaded at that
        // time.
        return () -> getLabel(key);
    }

    public static Supplier<String> supplyLabel(String key, Object... params) {
        return () -> getLabel(key, params);
    }

    public static Supplier<String> supplyLabelWithPrefix(String key) {
        return () -> getLabelWithPrefix(key);
    }

    public static Supplier<String> supplyLabelWithPrefix(String key, Object... params) {
        return () -> getLabelWithPrefix(key, params);
    }

    /**
     * Static initialisation finishes before any method can run, so declaring this last is
     * harmless.
     */
    private static final Log log = Log.getLogger(I18n.class.getName());
}
