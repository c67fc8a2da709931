// Working replacement for the shadow_slave host mod's DamageTypeRegistry: the host's own damage types.
package net.melverio.shadow_slave.registry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeRegistry {
    public static final ResourceKey<DamageType> MIND = new ResourceKey<>(new ResourceLocation("shadow_slave", "mind"));
    public static final ResourceKey<DamageType> SOUL = new ResourceKey<>(new ResourceLocation("shadow_slave", "soul"));

    private DamageTypeRegistry() {}
}
