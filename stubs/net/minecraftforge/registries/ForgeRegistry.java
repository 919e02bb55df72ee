// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> superType;
    private final Map<ResourceLocation, V> entries = new ConcurrentHashMap<>();

    public ForgeRegistry(Class<V> superType) { this.superType = superType; }

    @Override
    public void register(V value) {
        // Unlike Forge, which refuses additions once a registry is locked, this stub accepts
        // registrations at any time.
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
        if (entries.putIfAbsent(key, value) != null) throw new IllegalArgumentException("The name " + key + " has been registered twice");
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) { for (V v : values) register(v); }

    @Override
    public V getValue(ResourceLocation key) { return entries.get(key); }

    @Override
    public Class<V> getRegistrySuperType() { return superType; }
}
