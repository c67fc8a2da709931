package net.melverio.aspect_twilight.helpers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Utility helpers for the Twilight Forest integration.
 *
 * <p>Provides dimension and biome checks.</p>
 */
public final class TwilightHelper {

    private TwilightHelper() {}

    /**
     * Ids are compared by namespace and path only, so a misspelt id never throws; the checks below
     * just return false.
     */
    private static final ResourceLocation TWILIGHT_FOREST_DIMENSION =
            new ResourceLocation("twilightforest", "twilight_forest");

    private static final ResourceLocation GLACIER_BIOME =
            new ResourceLocation("twilightforest", "glacier");

    private static final ResourceLocation SWAMP_BIOME =
            new ResourceLocation("twilightforest", "swamp");

    private static final ResourceLocation FIRE_SWAMP_BIOME =
            new ResourceLocation("twilightforest", "fire_swamp");

    /** Returns {@code true} if the entity is currently in the Twilight Forest dimension. */
    public static boolean isInTwilightForest(Entity entity) {
        return entity.m_9236_().m_46472_().m_135782_().equals(TWILIGHT_FOREST_DIMENSION);
    }

    /**
     * Returns {@code true} if the entity's current biome matches the given
     * biome id.
     */
    public static boolean isInBiome(Entity entity, ResourceLocation biomeId) {
        // If the lookup at the m_20183_ position yields no key, the Optional is empty and the
        // result is false rather than an exception.
        return entity.m_9236_()
                .m_204166_(entity.m_20183_())
                .m_203543_()
                .map(key -> key.m_135782_().equals(biomeId))
                .orElse(false);
    }

    /** Returns {@code true} if the entity is in the Twilight Forest Glacier biome. */
    public static boolean isInGlacier(Entity entity) {
        // Matches only this exact id, so neighbouring biomes under other ids never count.
        return isInBiome(entity, GLACIER_BIOME);
    }

    /** Returns {@code true} if the entity is in the Twilight Forest Swamp biome. */
    public static boolean isInSwamp(Entity entity) {
        return isInBiome(entity, SWAMP_BIOME);
    }

    /** Returns {@code true} if the entity is in the Twilight Forest Fire Swamp biome. */
    public static boolean isInFireSwamp(Entity entity) {
        return isInBiome(entity, FIRE_SWAMP_BIOME);
    }
}
