/*
 * Type summary: enum constant name, translated label and the constant itself.
 */
package com.sydalix.core.tack;

import com.sydalix.common.tack.TackType;

public record TackTypeInfo(String name, String label, TackType type) {
}
