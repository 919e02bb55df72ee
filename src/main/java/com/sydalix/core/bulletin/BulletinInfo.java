/*
 * Carries a bulletin's id, title and text for display, without its publish time.
 */
package com.sydalix.core.bulletin;

public record BulletinInfo(int id, String title, String text) {
}
