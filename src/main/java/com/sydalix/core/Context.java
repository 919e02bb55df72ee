/*
 * Holds a process-wide flag saying whether the code runs as server or client. The value -1 marks
 * it unset, so both checks return false until setContext is called.
 */
package com.sydalix.core;

public class Context {
    public static final int SERVER = 0;
    public static final int CLIENT = 1;

    private static Integer currentContext = -1;

    public static void setContext(int newContext) {
        // Once a non-negative context is stored, any further call fails.
        if (currentContext > -1) throw new IllegalStateException("Context has already been set");
        currentContext = newContext;
    }

    public static boolean isServer() {
        return currentContext == SERVER;
    }

    public static boolean isClient() {
        return currentContext == CLIENT;
    }

    private Context() { }
}
