// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

public record LayerConfiguration(int f_67811_, BlockState f_67812_) {
}
