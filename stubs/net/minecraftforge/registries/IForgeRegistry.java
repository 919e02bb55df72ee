// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    void register(V value);
    @SuppressWarnings("unchecked")
    void registerAll(V... values);
    V getValue(ResourceLocation key);
    Class<V> getRegistrySuperType();
}
