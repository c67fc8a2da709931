// Working replacement for the shadow_slave host mod's AspectEvolutionHelper: moves an aspect one step
// along the first registered path of its element that starts at its rank and whose conditions hold.
package net.melverio.shadow_slave.helpers;

import net.melverio.shadow_slave.api.ElementAPI;
import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.evolution.AspectEvolutionPath;
import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.minecraft.server.level.ServerPlayer;

public final class AspectEvolutionHelper {
    private AspectEvolutionHelper() {}

    /** True where the aspect moved. */
    public static boolean tryEvolve(ServerPlayer player, AspectComponent aspect) {
        AbstractAspectRank rank = aspect.getAspectRank();
        if (rank == null) return false;
        for (AspectEvolutionPath path : ElementAPI.getEvolutionPaths(aspect.getElement())) {
            if (path.from() != rank.getAspectRank()) continue;
            if (!path.conditions().stream().allMatch(c -> c.isMet(player, aspect))) continue;
            aspect.setAspectRank(new AbstractAspectRank(rank.getSoulRank(), path.to()));
            return true;
        }
        return false;
    }
}
