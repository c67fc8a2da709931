// Stand-in for Minecraft's Holder: a value reached through its key, which may be absent.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    /** The key, or empty where the holder has none. */
    public Optional<ResourceKey<T>> m_203543_() {
        return Optional.ofNullable(key);
    }
}
