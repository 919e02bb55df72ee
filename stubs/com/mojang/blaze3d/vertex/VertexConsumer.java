// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
