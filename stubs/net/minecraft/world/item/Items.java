// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.item;

public class Items {
  public static final Item f_42450_ = item("bedrock");
  public static final Item f_42655_ = item("lead");

  private static Item item(String name) {
    Item item = new Item(new Item.Properties());
    item.setRegistryName("minecraft", name);
    return item;
  }
}
