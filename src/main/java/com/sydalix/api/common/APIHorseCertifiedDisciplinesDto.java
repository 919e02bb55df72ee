/*
 * String-keyed map of the disciplines a horse holds a certification in.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseCertifiedDisciplinesDto extends Map<String, APIDisciplineDto> {
}
