// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public abstract class Player extends LivingEntity {
  private final String name;
  private final Inventory inventory = new Inventory(this);
  private final Abilities abilities = new Abilities();

  protected Player(Level level, UUID uuid, String name) {
    super(EntityType.f_20532_, level);
    this.name = name;
    m_20084_(uuid);
  }

  public Inventory m_150109_() { return inventory; }
  public Abilities m_150110_() { return abilities; }
  public Scoreboard m_36329_() { return f_19853_.m_6188_(); }
  /**
   * Puts the stack into the inventory, whereas the game drops it into the world as an item entity.
   */
  public void m_36176_(ItemStack stack, boolean includeThrowerName) { inventory.m_36054_(stack); }
  @Override public Component m_7755_() { return new TextComponent(name); }
  @Override public String m_6302_() { return name; }
}
