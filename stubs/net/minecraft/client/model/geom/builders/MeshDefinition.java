// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
  private final PartDefinition root = new PartDefinition(PartPose.f_171404_);

  public PartDefinition m_171576_() { return root; }
}
