/*
 * String-keyed lookup map of allele definitions shared across horses.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIAllelesDto extends Map<String, APIAlleleDto> {
}
