// Working replacement for the shadow_slave host mod's AspectEvolutionCondition: one requirement of
// an evolution path.
package net.melverio.shadow_slave.aspects.evolution;

import net.melverio.shadow_slave.capabilities.components.AspectComponent;
import net.minecraft.server.level.ServerPlayer;

public interface AspectEvolutionCondition {
    boolean isMet(ServerPlayer player, AspectComponent aspect);

    String describe();
}
