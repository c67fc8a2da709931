// Working replacement for the shadow_slave host mod's AspectEvolutionPath: one step between aspect
// ranks and what it requires.
package net.melverio.shadow_slave.aspects.evolution;

import java.util.List;

import net.melverio.shadow_slave.aspects.AbstractAspectRank;

public record AspectEvolutionPath(AbstractAspectRank.AspectRank from, AbstractAspectRank.AspectRank to,
                                  List<AspectEvolutionCondition> conditions) {
}
