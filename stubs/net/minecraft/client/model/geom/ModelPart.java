// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
  private float x, y, z, xRot, yRot, zRot;
  private final Map<String, ModelPart> children;

  public ModelPart(Map<String, ModelPart> children) { this.children = children; }

  public ModelPart m_171324_(String name) {
    ModelPart child = children.get(name);
    if (child == null) throw new NoSuchElementException("Can't find part " + name);
    return child;
  }

  public PartPose m_171308_() { return PartPose.m_171423_(x, y, z, xRot, yRot, zRot); }
  public void m_171322_(PartPose pose) {
    m_104227_(pose.f_171405_, pose.f_171406_, pose.f_171407_);
    m_171327_(pose.f_171408_, pose.f_171409_, pose.f_171410_);
  }
  public void m_104227_(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
  public void m_171327_(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }

  /**
   * Draws nothing here; in the game this renders the part's cubes and then its children.
   */
  public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { }
}
