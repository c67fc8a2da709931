// Stand-in for the twilightforest mod's TFDamageTypes: one damage-type key for each name used.
package twilightforest.init;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class TFDamageTypes {
    public static final ResourceKey<DamageType> ACID_RAIN = key("acid_rain");
    public static final ResourceKey<DamageType> ANT = key("ant");
    public static final ResourceKey<DamageType> AXING = key("axing");
    public static final ResourceKey<DamageType> CHILLING_BREATH = key("chilling_breath");
    public static final ResourceKey<DamageType> CLAMPED = key("clamped");
    public static final ResourceKey<DamageType> FALLING_ICE = key("falling_ice");
    public static final ResourceKey<DamageType> FIERY = key("fiery");
    public static final ResourceKey<DamageType> FIRE_JET = key("fire_jet");
    public static final ResourceKey<DamageType> FROZEN = key("frozen");
    public static final ResourceKey<DamageType> GHAST_TEAR = key("ghast_tear");
    public static final ResourceKey<DamageType> HAUNT = key("haunt");
    public static final ResourceKey<DamageType> HYDRA_MORTAR = key("hydra_mortar");
    public static final ResourceKey<DamageType> KNIGHTMETAL = key("knightmetal");
    public static final ResourceKey<DamageType> LICH_BOLT = key("lich_bolt");
    public static final ResourceKey<DamageType> LICH_BOMB = key("lich_bomb");
    public static final ResourceKey<DamageType> LIFEDRAIN = key("lifedrain");
    public static final ResourceKey<DamageType> LOST_WORDS = key("lost_words");
    public static final ResourceKey<DamageType> REACTOR = key("reactor");
    public static final ResourceKey<DamageType> SCORCHED = key("scorched");
    public static final ResourceKey<DamageType> SLAM = key("slam");
    public static final ResourceKey<DamageType> SLIDER = key("slider");
    public static final ResourceKey<DamageType> SNOWBALL_FIGHT = key("snowball_fight");
    public static final ResourceKey<DamageType> SQUISH = key("squish");
    public static final ResourceKey<DamageType> THROWN_AXE = key("thrown_axe");
    public static final ResourceKey<DamageType> THROWN_BLOCK = key("thrown_block");
    public static final ResourceKey<DamageType> THROWN_PICKAXE = key("thrown_pickaxe");
    public static final ResourceKey<DamageType> YEETED = key("yeeted");

    private TFDamageTypes() {}

    private static ResourceKey<DamageType> key(String name) {
        // Builds each key from the twilightforest namespace and the name alone, naming no
        // registry, whereas the mod creates its damage-type keys with ResourceKey.create against
        // the damage-type registry.
        return new ResourceKey<>(new ResourceLocation("twilightforest", name));
    }
}
