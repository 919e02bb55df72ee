/*
 * Unchecked exception that ensureDevBuild throws outside a development build.
 */
package com.sydalix.common.version;

public class NotDevBuildException extends RuntimeException { }
