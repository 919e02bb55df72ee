// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
  private final Map<String, Tag> tags = new LinkedHashMap<>();

  public CompoundTag m_6426_() {
    CompoundTag copy = new CompoundTag();
    tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
    return copy;
  }
  public boolean m_128441_(String key) { return tags.containsKey(key); }
  public void m_128473_(String key) { tags.remove(key); }
  public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
  private void put(String key, Object v) { tags.put(key, new ValueTag(v)); }
  private Object get(String key) { return tags.get(key) instanceof ValueTag v ? v.value() : null; }
  public void m_128359_(String key, String v) { put(key, v); }
  public void m_128405_(String key, int v) { put(key, v); }
  public void m_128356_(String key, long v) { put(key, v); }
  public void m_128350_(String key, float v) { put(key, v); }
  public void m_128379_(String key, boolean v) { put(key, v); }
  /**
   * The UUID is stored here as one value, while the game stores it as an array of four ints.
   */
  public void m_128362_(String key, UUID v) { put(key, v); }
  public String m_128461_(String key) { return get(key) instanceof String s ? s : ""; }
  public int m_128451_(String key) { return get(key) instanceof Number n ? n.intValue() : 0; }
  public long m_128454_(String key) { return get(key) instanceof Number n ? n.longValue() : 0L; }
  public float m_128457_(String key) { return get(key) instanceof Number n ? n.floatValue() : 0F; }
  public boolean m_128471_(String key) { return get(key) instanceof Boolean b && b; }
  public UUID m_128342_(String key) { return (UUID) get(key); }
  public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

  @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
  @Override public int hashCode() { return tags.hashCode(); }
  /**
   * Prints the Java map form, not the game's SNBT text.
   */
  @Override public String toString() { return tags.toString(); }
}
