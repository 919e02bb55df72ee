/*
 * Display summary of one tack: id, name as label, description and type info.
 */
package com.sydalix.core.tack;

public record TackInfo(int id, String label, String description, TackTypeInfo type) {
}
