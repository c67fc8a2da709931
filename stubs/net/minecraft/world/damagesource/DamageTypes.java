// Stand-in for Minecraft's DamageTypes: distinct damage-type keys; each id is the field's own SRG name.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    public static final ResourceKey<DamageType> f_268444_ = key("f_268444_");
    public static final ResourceKey<DamageType> f_268448_ = key("f_268448_");
    public static final ResourceKey<DamageType> f_268464_ = key("f_268464_");
    public static final ResourceKey<DamageType> f_268515_ = key("f_268515_");
    public static final ResourceKey<DamageType> f_268565_ = key("f_268565_");
    public static final ResourceKey<DamageType> f_268566_ = key("f_268566_");
    public static final ResourceKey<DamageType> f_268714_ = key("f_268714_");
    public static final ResourceKey<DamageType> f_268739_ = key("f_268739_");

    private DamageTypes() {}

    private static ResourceKey<DamageType> key(String name) {
        // This key has no registry name, unlike Minecraft's damage-type keys, so here it equals
        // any key with the same location.
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
