/*
 * Loads build metadata once from the build-info.properties classpath resource into a single
 * immutable instance that the rest of the program reads through get(). The static initializer runs
 * createFromFile, which reads the raw properties, rejects the placeholder version, parses the two
 * flags and passes everything through create to the private constructor. Any exception there
 * surfaces when the class is first used. printBuildInformation logs a banner and the active flags,
 * and ensureDevBuild lets callers refuse to run outside development builds. Equality, hashing and
 * toString depend on the version string alone.
 */
package com.sydalix.common.version;

import com.sydalix.common.AsciiArt;
import com.sydalix.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Objects;
import java.util.Properties;

public class BuildInformation {
    /**
     * Built during class initialization. The key constants below are compile-time string
     * constants, so they are usable here even though they are declared after this field.
     */
    private static final BuildInformation BUILD_INFORMATION = createFromFile();
    private static final String VERSION_PROPERTY = "sydalix.version";
    private static final String DEV_BUILD_PROPERTY = "sydalix.devBuild";
    private static final String DEBUG_CHAT_OUTPUT = "sydalix.debugChatOutput";
    private static final String ENTITLEMENT_BASE_URL = "sydalix.entitlementBaseUrl";
    private static final String ENTITLEMENT_GROUPS = "sydalix.entitlementGroups";
    private static final String BUILD_TIME = "sydalix.buildTime";

    private final String versionString;
    private final boolean devBuild;
    private final boolean debugChatOutput;
    private final String entitlementBaseUrl;
    private final String entitlementGroups;
    private final String buildTime;

    public static BuildInformation get() {
        return BUILD_INFORMATION;
    }

    public static void printBuildInformation(String containerName) {
        String ascii =  AsciiArt.getAsciiFromFile();
        BuildInformation info = BuildInformation.get();
        log.info("\n" + ascii);
        log.info("{} v{}", containerName, info.getVersionString());

        if (info.isDevBuild()) log.info("***This is a development build***");
        if (info.isDebugChatOutput()) log.info("***Chat output debugging is enabled***");
        // The entitlement lines only appear when the base URL differs from the sentinel checked in
        // isEntitlementCheckEnabled.
        if (info.isEntitlementCheckEnabled()) {
            log.info("***Entitlement checking is enabled***");
            log.info("Entitlement check URL: {}", info.getEntitlementBaseUrl());
            log.info("Entitlement check groups: {}", info.getEntitlementGroups());
        }
    }

    public static void ensureDevBuild() {
        if (!BUILD_INFORMATION.isDevBuild()) throw new NotDevBuildException();
    }

    private static BuildInformation createFromFile() {
        var props = loadBuildInfoPropertiesFromFile();
        String versionString = props.getProperty(VERSION_PROPERTY);
        // A version equal to this placeholder means the build did not substitute a real value, so
        // loading stops instead of running with it.
        if (versionString.equals("_noversion_"))
            throw new IllegalArgumentException("Version number not set. This could indicate an issue with the build process");

        // Boolean.parseBoolean yields true only for "true" in any letter case; a missing or other
        // value gives false.
        boolean devBuild = Boolean.parseBoolean(props.getProperty(DEV_BUILD_PROPERTY));
        boolean debugChatOutput = Boolean.parseBoolean(props.getProperty(DEBUG_CHAT_OUTPUT));
        String entitlementBaseUrl = props.getProperty(ENTITLEMENT_BASE_URL);
        String entitlementGroups = props.getProperty(ENTITLEMENT_GROUPS);
        String buildTime = props.getProperty(BUILD_TIME);

        return BuildInformation.create(
                versionString,
                devBuild,
                debugChatOutput,
                entitlementBaseUrl,
                entitlementGroups,
                buildTime
        );
    }

    private static Properties loadBuildInfoPropertiesFromFile() {
        try {
            // The lookup goes through the class loader, so the name is relative to the classpath
            // root.
            InputStream stream = BuildInformation.class.getClassLoader().getResourceAsStream("build-info.properties");
            if (stream == null)
                throw new IllegalArgumentException(String.format("No %s file found", "build-info.properties"));

            Properties props = new Properties();
            props.load(stream);
            return props;
        } catch (IOException ex) {
            // A read failure is rethrown unchecked, so it also surfaces as a failure to initialize
            // the class.
            throw new IllegalArgumentException(String.format("Invalid %s file", "build-info.properties"));
        }
    }

    private static BuildInformation create(
            String version,
            boolean devBuild,
            boolean debugChatOutput,
            String entitlementBaseUrl,
            String entitlementGroups,
            String buildTime
    ) {
        Objects.requireNonNull(version, "Must supply a version");

        return new BuildInformation(version, devBuild, debugChatOutput, entitlementBaseUrl, entitlementGroups, buildTime);
    }

    private BuildInformation(
            String versionString,
            boolean devBuild,
            boolean debugChatOutput,
            String entitlementBaseUrl,
            String entitlementGroups,
            String buildTime
    ) {
        this.versionString = versionString;
        this.devBuild = devBuild;
        this.debugChatOutput = debugChatOutput;
        this.entitlementBaseUrl = entitlementBaseUrl;
        this.entitlementGroups = entitlementGroups;
        this.buildTime = buildTime;
    }

    public String getVersionString() {
        return this.versionString;
    }

    public String getBaseVersion() {
        // Drops everything from the first hyphen on, e.g. "2.4.1-beta-3" gives "2.4.1". A version
        // without a hyphen is returned whole.
        if (this.versionString.contains("-")) return this.versionString.split("-")[0];
        return this.versionString;
    }

    public boolean isDevBuild() {
        return this.devBuild;
    }

    public boolean isDebugChatOutput() {
        return this.debugChatOutput;
    }

    public String getEntitlementBaseUrl() {
        return this.entitlementBaseUrl;
    }

    public String getEntitlementGroups() {
        return this.entitlementGroups;
    }

    public boolean isEntitlementCheckEnabled() {
        // "_nocheck_" is the sentinel for a build with entitlement checks turned off.
        return !this.getEntitlementBaseUrl().equals("_nocheck_");
    }

    public Date getBuildTime() {
        // The stored build time is parsed as milliseconds since the epoch. A non-numeric value
        // throws NumberFormatException on each call.
        return new Date(Long.parseLong(this.buildTime));
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Hashes only the version, which keeps it consistent with equals.
        hash = 41 * hash + Objects.hashCode(this.versionString);
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BuildInformation version = (BuildInformation) o;
        return this.versionString.equals(version.versionString);
    }

    @Override
    public String toString() {
        return this.getVersionString();
    }

    /**
     * Declared last but only read inside printBuildInformation, by which point class
     * initialization has finished.
     */
    private static final Log log = Log.getLogger(BuildInformation.class.getName());
}
