// Working replacement for the shadow_slave host mod's ElementAPI: keeps each element and, per
// element, its flaws, innates and kits by id, its tiers and its evolution paths.
package net.melverio.shadow_slave.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.melverio.shadow_slave.aspects.AspectRankTier;
import net.melverio.shadow_slave.aspects.Element;
import net.melverio.shadow_slave.aspects.ability.AspectAbilityKit;
import net.melverio.shadow_slave.aspects.evolution.AspectEvolutionPath;
import net.melverio.shadow_slave.aspects.flaw.FlawDefinition;
import net.melverio.shadow_slave.aspects.innate.InnateAbilityDefinition;

public final class ElementAPI {
    private static final Map<String, Element> ELEMENTS = new LinkedHashMap<>();
    private static final Map<Element, Map<String, Supplier<FlawDefinition>>> FLAWS = new LinkedHashMap<>();
    private static final Map<Element, Map<String, Supplier<InnateAbilityDefinition>>> INNATES = new LinkedHashMap<>();
    private static final Map<Element, Map<String, Supplier<AspectAbilityKit>>> KITS = new LinkedHashMap<>();
    private static final Map<Element, List<AspectRankTier>> TIERS = new LinkedHashMap<>();
    private static final Map<Element, List<AspectEvolutionPath>> EVOLUTION_PATHS = new LinkedHashMap<>();

    private ElementAPI() {}

    public static Element registerElement(String id, String name) {
        return ELEMENTS.computeIfAbsent(id, key -> new Element(id, name));
    }

    public static void registerFlaw(Element element, String id, Supplier<FlawDefinition> factory) {
        FLAWS.computeIfAbsent(element, e -> new LinkedHashMap<>()).put(id, factory);
    }

    public static void registerInnateAbility(Element element, String id, Supplier<InnateAbilityDefinition> factory) {
        INNATES.computeIfAbsent(element, e -> new LinkedHashMap<>()).put(id, factory);
    }

    public static void registerAbilityKit(Element element, String id, Supplier<AspectAbilityKit> factory) {
        KITS.computeIfAbsent(element, e -> new LinkedHashMap<>()).put(id, factory);
    }

    public static void registerTiers(Element element, List<AspectRankTier> tiers) {
        TIERS.put(element, tiers);
    }

    /** Adds the paths after those the element already has; a path already there is not added twice. */
    public static void registerEvolutionPaths(Element element, List<AspectEvolutionPath> paths) {
        List<AspectEvolutionPath> kept = EVOLUTION_PATHS.computeIfAbsent(element, e -> new ArrayList<>());
        for (AspectEvolutionPath path : paths) {
            if (kept.stream().noneMatch(k -> k.from() == path.from() && k.to() == path.to())) kept.add(path);
        }
    }

    public static Map<String, Element> getElements() {
        return ELEMENTS;
    }

    public static Map<String, Supplier<FlawDefinition>> getFlaws(Element element) {
        return FLAWS.getOrDefault(element, Map.of());
    }

    public static Map<String, Supplier<InnateAbilityDefinition>> getInnateAbilities(Element element) {
        return INNATES.getOrDefault(element, Map.of());
    }

    public static Map<String, Supplier<AspectAbilityKit>> getAbilityKits(Element element) {
        return KITS.getOrDefault(element, Map.of());
    }

    public static List<AspectRankTier> getTiers(Element element) {
        return TIERS.getOrDefault(element, List.of());
    }

    public static List<AspectEvolutionPath> getEvolutionPaths(Element element) {
        return EVOLUTION_PATHS.getOrDefault(element, List.of());
    }
}
