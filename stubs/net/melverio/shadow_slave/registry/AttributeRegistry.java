// Working replacement for the shadow_slave host mod's AttributeRegistry: ids of the host's own
// attributes.
package net.melverio.shadow_slave.registry;

import net.minecraft.resources.ResourceLocation;

public final class AttributeRegistry {
    public static final ResourceLocation IRON_LUNGS = new ResourceLocation("shadow_slave", "iron_lungs");
    public static final ResourceLocation CHILD_OF_SHADOWS = new ResourceLocation("shadow_slave", "child_of_shadows");

    private AttributeRegistry() {}
}
