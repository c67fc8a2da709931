// Stand-in for Forge's IForgeRegistry: an id-to-value map that the host fills.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final V defaultValue;

    public IForgeRegistry(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void register(ResourceLocation id, V value) {
        values.put(id, value);
    }

    /** The value under the id, or the registry's default for an unknown id. */
    public V getValue(ResourceLocation id) {
        return values.getOrDefault(id, defaultValue);
    }

    /** The id the value is registered under, or null. */
    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> entry : values.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
