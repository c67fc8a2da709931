// Working replacement for the shadow_slave host mod's BonusRegistry: per bonus key, the damage types
// it covers, for resistance and for vulnerability; calls for one key add up.
package net.melverio.shadow_slave.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class BonusRegistry {
    private static final Map<String, Set<ResourceKey<DamageType>>> RESISTANCES = new LinkedHashMap<>();
    private static final Map<String, Set<ResourceKey<DamageType>>> VULNERABILITIES = new LinkedHashMap<>();

    private BonusRegistry() {}

    @SafeVarargs
    public static void addResistanceType(String key, ResourceKey<DamageType>... types) {
        Collections.addAll(RESISTANCES.computeIfAbsent(key, k -> new LinkedHashSet<>()), types);
    }

    @SafeVarargs
    public static void addVulnerabilityType(String key, ResourceKey<DamageType>... types) {
        Collections.addAll(VULNERABILITIES.computeIfAbsent(key, k -> new LinkedHashSet<>()), types);
    }

    public static Map<String, Set<ResourceKey<DamageType>>> getResistanceTypes() {
        return Collections.unmodifiableMap(RESISTANCES);
    }

    public static Map<String, Set<ResourceKey<DamageType>>> getVulnerabilityTypes() {
        return Collections.unmodifiableMap(VULNERABILITIES);
    }
}
