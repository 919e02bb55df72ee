// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
  private final Map<String, PlayerTeam> teams = new HashMap<>();
  private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

  public PlayerTeam m_83489_(String name) { return teams.get(name); }
  public PlayerTeam m_83492_(String name) {
    if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
    PlayerTeam team = new PlayerTeam(this, name);
    teams.put(name, team);
    return team;
  }
  public boolean m_6546_(String player, PlayerTeam team) {
    PlayerTeam old = teamsByPlayer.put(player, team);
    if (old != null) old.m_6809_().remove(player);
    team.m_6809_().add(player);
    // Always true here; the game returns whether the name was newly added.
    return true;
  }
  public boolean m_83495_(String player) {
    PlayerTeam old = teamsByPlayer.remove(player);
    if (old != null) old.m_6809_().remove(player);
    return old != null;
  }
}
