/*
 * Display summary of a shop: its id, name and description.
 */
package com.sydalix.core.shop;

public record ShopInfo(int id, String name, String description) {

}
