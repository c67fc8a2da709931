// Working replacement for the shadow_slave host mod's AspectAbilityKit: skill ids with their tiers.
package net.melverio.shadow_slave.aspects.ability;

import java.util.Map;

public record AspectAbilityKit(String id, Map<String, Integer> abilities) {
}
