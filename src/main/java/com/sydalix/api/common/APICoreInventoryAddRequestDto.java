/*
 * Mutable request that names an item and a quantity to add. It can serve as a Groovy closure
 * delegate, where the bare item and quantity methods act as setters.
 */
package com.sydalix.api.common;

public class APICoreInventoryAddRequestDto {
    private APIItemDto item;
    /**
     * Starts at one, so a request that names only the item adds a single unit.
     */
    private int quantity = 1;

    @SuppressWarnings("unused")
    public APICoreInventoryAddRequestDto() {

    }

    @SuppressWarnings("unused")
    public APICoreInventoryAddRequestDto(APIItemDto item, int quantity) {
        this.item = item;
        this.quantity = quantity;
    }

    public APIItemDto getItem() {
        return item;
    }
    @SuppressWarnings("unused")
    public void setItem(APIItemDto item) {
        this.item = item;
    }
    /**
     * Bare-name alias, so a closure delegating here can write item(x) in place of setItem.
     */
    @SuppressWarnings("unused")
    public void item(APIItemDto item) {
        setItem(item);
    }

    public int getQuantity() {
        return quantity;
    }

    @SuppressWarnings("unused")
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    @SuppressWarnings("unused")
    public void quantity(int quantity) {
        setQuantity(quantity);
    }
}
