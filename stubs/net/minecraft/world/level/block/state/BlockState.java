// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;

public class BlockState {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;

  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = Map.copyOf(values); }

  public Block m_60734_() { return block; }
  public boolean m_60713_(Block b) { return block == b; }
  public Material m_60767_() { return block.material(); }
  public boolean m_60795_() { return block.material() == Material.f_76296_ || block.material() == Material.f_76297_; }
  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>> T m_61143_(Property<T> property) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
    return (T) values.get(property);
  }
  /**
   * Builds a new state on every call, whereas the game returns shared cached instances, so compare
   * these states with equals rather than with ==.
   */
  public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
    Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
    copy.put(property, value);
    return new BlockState(block, copy);
  }

  @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
  @Override public int hashCode() { return 31 * block.hashCode() + values.hashCode(); }
  @Override public String toString() { return "Block{" + block.getRegistryName() + "}" + values; }
}
