// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
  private BooleanProperty(String name) { super(name); }
  public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); }
}
