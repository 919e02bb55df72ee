/*
 * Flat view of a registry; joinFee carries the registry's initial fee.
 */
package com.sydalix.core.studregistry;

public record StudRegistrySimple(int id, String name, String description, double joinFee, double renewalFee) {
}
