// Stand-in for Minecraft's MobEffects: the effect kinds this mod applies, each with its id.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
    public static final MobEffect f_19593_ = effect("dolphins_grace");
    public static final MobEffect f_19596_ = effect("speed");
    public static final MobEffect f_19597_ = effect("slowness");
    public static final MobEffect f_19599_ = effect("mining_fatigue");
    public static final MobEffect f_19600_ = effect("strength");
    public static final MobEffect f_19603_ = effect("jump_boost");
    public static final MobEffect f_19605_ = effect("regeneration");
    public static final MobEffect f_19606_ = effect("resistance");
    public static final MobEffect f_19607_ = effect("fire_resistance");
    public static final MobEffect f_19608_ = effect("water_breathing");
    public static final MobEffect f_19609_ = effect("invisibility");
    public static final MobEffect f_19613_ = effect("weakness");
    public static final MobEffect f_19614_ = effect("poison");
    public static final MobEffect f_19615_ = effect("wither");
    public static final MobEffect f_19617_ = effect("absorption");
    public static final MobEffect f_19619_ = effect("glowing");

    private MobEffects() {}

    /**
     * Only an id is given here, while Minecraft's effects also carry a category and a colour.
     */
    private static MobEffect effect(String name) {
        return new MobEffect(new ResourceLocation("minecraft", name));
    }
}
