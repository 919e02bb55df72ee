/*
 * Immutable holder of an item's integer ID, name and optional description; the two-argument
 * constructor leaves the description null, which ScrollableList treats as no tooltip.
 */
package com.sydalix.mod.client.gui.components;

public final class ScrollableListItem
{
  private final int itemId;
  private final String itemName;
  private final String description;

  public ScrollableListItem(int itemId, String itemName)
  {
    this(itemId, itemName, null);
  }

  public ScrollableListItem(int itemId, String itemName, String description)
  {
    this.itemId = itemId;
    this.itemName = itemName;
    this.description = description;
  }

  public int getItemId()
  {
    return itemId;
  }

  public String getItemName()
  {
    return itemName;
  }

  public String getDescription()
  {
    return description;
  }
}
