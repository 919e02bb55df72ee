/*
 * Treats a provision as an item type with no extra members.
 */
package com.sydalix.api.common;

public interface APIProvisionDto extends APIItemDto {
}
