// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class PlayerTeam {
  private final Scoreboard scoreboard;
  private final String name;
  private final Set<String> players = new HashSet<>();
  private ChatFormatting color = ChatFormatting.RESET;

  public PlayerTeam(Scoreboard scoreboard, String name) { this.scoreboard = scoreboard; this.name = name; }
  public Set<String> m_6809_() { return players; }
  public void m_83351_(ChatFormatting color) { this.color = color; }
}
