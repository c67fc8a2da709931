// Stand-in for Minecraft's MobEffect: an effect kind that carries its id.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public final class MobEffect {
    private final ResourceLocation id;

    public MobEffect(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
