/*
 * A compact, immutable view of a job for display, with its id, names, chat tag and colour.
 */
package com.sydalix.core.job;

import com.sydalix.common.Argb;

public record JobSimple(int id, String name, String identifier, String chatTag, Argb color)
{
}
