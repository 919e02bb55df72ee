// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;

public class RegistryOps {
  public static <E> MapCodec<Registry<E>> m_206832_(ResourceKey<? extends Registry<? extends E>> key) {
    return new MapCodec<>() {
      // Ignores the input and never fails, unlike the game.
      @Override public DataResult<Registry<E>> decode(Map<String, ?> input) { return DataResult.success(RegistryAccess.f_206155_.m_175515_(key)); }
    };
  }
}
