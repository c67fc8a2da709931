// Working replacement for the shadow_slave host mod's AspectRankTier: what one soul rank of an
// element gives.
package net.melverio.shadow_slave.aspects;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record AspectRankTier(AbstractAspectRank.SoulRank rank, double essence, double multiplier,
                             List<ResourceLocation> attributes) {
}
