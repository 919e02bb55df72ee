/*
 * Label lookup by identifier, or by a suffix, each with an overload taking extra parameters.
 */
package com.sydalix.api.groovy;

@SuppressWarnings("unused")
public interface APII18nService {
    String getLabel(String identifier);

    String getLabel(String identifier, Object... parameters);

    String getLabelWithPrefix(String suffix);

    String getLabelWithPrefix(String suffix, Object... parameters);
}
